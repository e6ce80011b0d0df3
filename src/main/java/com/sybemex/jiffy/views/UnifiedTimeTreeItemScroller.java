/*
 * A horizontal scroll view that reports each new horizontal scroll offset to one registered
 * listener. Positioning requests are not applied at once but posted as runnables to the view's
 * message queue.
 */
package com.sybemex.jiffy.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;

public class UnifiedTimeTreeItemScroller extends HorizontalScrollView
{
	private ScrollChangedListener scrollListener;
	
	public UnifiedTimeTreeItemScroller(Context context)
	{
		super(context);
	}
	
	public UnifiedTimeTreeItemScroller(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}
	
	public UnifiedTimeTreeItemScroller(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
	}
	
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b)
	{
		super.onLayout(changed, l, t, r, b);
		notifyLayout();
	}
	
	private void notifyLayout()
	{
	}
	
	/**
	 * The position is applied later by the posted XPositionRunnable, not during this call.
	 */
	public void setXPosition(int xposition)
	{
		post(new XPositionRunnable(this, xposition));
	}
	
	/**
	 * The child's x coordinate is truncated to an int. A view at x 0 or to the left of it posts
	 * nothing.
	 */
	public void setXView(View view)
	{
		int xPosition = (int) view.getX();
		if (xPosition > 0)
		{
			post(new XViewRunnable(this, xPosition));
		}
	}
	
	public void setOnScrollChangedListener(ScrollChangedListener l)
	{
		scrollListener = l;
	}
	
	/**
	 * Only the new horizontal offset l is passed on. A later call to setOnScrollChangedListener
	 * replaces the earlier listener.
	 */
	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt)
	{
		super.onScrollChanged(l, t, oldl, oldt);
		if (scrollListener != null)
		{
			scrollListener.onScrollChanged(l);
		}
	}
}
