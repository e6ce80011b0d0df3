/*
 * Builds a horizontal, clickable layout holding a calendar icon followed by a text label fixed to
 * "Hello". Both children are made non-clickable and non-focusable, so touches and focus land on
 * the layout itself.
 */
package com.sybemex.jiffy;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ImageButtonView extends LinearLayout
{

	public ImageButtonView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		setupViews();
	}

	public ImageButtonView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		setupViews();
	}

	private void setupViews()
	{
		setClickable(true);
		ImageView imageView = new ImageView(getContext());
		imageView.setImageResource(R.drawable.action_bar_calendar_view);
		imageView.setClickable(false);
		imageView.setFocusable(false);
		addView(imageView);

		TextView textView = new TextView(getContext());
		textView.setText("Hello");
		textView.setClickable(false);
		textView.setFocusable(false);
		addView(textView);

		// `addView` gave each child default `LinearLayout` params, so the cast holds. With a
		// weight of 1 each, the children split the width; the icon sits at the end of its half and
		// the text at the start of its half, so they meet in the middle.
		LayoutParams imageParams = (LayoutParams)imageView.getLayoutParams();
		imageParams.gravity = Gravity.END|Gravity.CENTER_VERTICAL;
		imageParams.weight = 1;

		LayoutParams textParams = (LayoutParams)textView.getLayoutParams();
		textParams.gravity = Gravity.START|Gravity.CENTER_VERTICAL;
		textParams.weight = 1;

	}
}
