/*
 * A list row view that inflates the summary card layout into itself and keeps a reference to its
 * projectTop child. All three constructors run the same inflation, so the row is built the same
 * way from code or from XML.
 */
package com.sybemex.jiffy.views;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.sybemex.jiffy.R;

public class SummaryListItem extends LinearLayout {

	private View projectTopView;

	public SummaryListItem(Context context) {
		super(context);
		inflateLayout();
	}

	public SummaryListItem(Context context, AttributeSet attrs) {
		super(context, attrs);
		inflateLayout();
	}

	public SummaryListItem(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		inflateLayout();
	}

	private void inflateLayout() {
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Attaching to this view makes the card's views children of this layout, which lets the
		// next findViewById find projectTop.
		inflater.inflate(R.layout.list_item_summary_card, this, true);

		projectTopView = findViewById(R.id.projectTop);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

	}

}
