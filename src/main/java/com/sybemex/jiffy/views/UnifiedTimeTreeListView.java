/*
 * A ColumnLayout that relays its state to a ProjectTreeAdapter. It tells the adapter whether the
 * view is visible, hands recycled views to it, and after each draw marks the adapter as not
 * visible when the adapter reports that it needs a refresh.
 */
package com.sybemex.jiffy.views;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListAdapter;

import com.sybemex.jiffy.adapters.ProjectTreeAdapter;
import com.sybemex.jiffy.cards.ColumnLayout;

public class UnifiedTimeTreeListView extends ColumnLayout implements AbsListView.RecyclerListener
{
	private ProjectTreeAdapter timeTreeAdapter;
	
	public UnifiedTimeTreeListView(Context context)
	{
		super(context);
		scheduleLayout();
	}
	
	public UnifiedTimeTreeListView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		scheduleLayout();
	}
	
	public UnifiedTimeTreeListView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		scheduleLayout();
	}
	
	@Override
	public void setAdapter(ListAdapter adapter)
	{
		super.setAdapter(adapter);
		// The cast means any adapter passed in must be a ProjectTreeAdapter. It must be set before
		// visibility changes, recycling or drawing, because those methods use timeTreeAdapter
		// without a null check.
		this.timeTreeAdapter = (ProjectTreeAdapter) adapter;
	}
	
	private void scheduleLayout()
	{
	}
	
	@Override
	protected void onVisibilityChanged(View changedView, int visibility)
	{
		super.onVisibilityChanged(changedView, visibility);
		// Any visibility other than VISIBLE, such as INVISIBLE or GONE, is reported to the adapter
		// as false.
		timeTreeAdapter.setVisible(visibility == View.VISIBLE);
	}
	
	@Override
	public void onMovedToScrapHeap(View view)
	{
		timeTreeAdapter.onMovedToScrapHeap(view);
	}
	
	@Override
	protected void onDraw(Canvas canvas)
	{
		super.onDraw(canvas);
		// Checked only after the parent has drawn, so the current frame still uses the adapter as
		// it was.
		if (timeTreeAdapter.needsRefresh())
		{
			timeTreeAdapter.setVisible(false);
		}
	}
}
