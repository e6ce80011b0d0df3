package com.sybemex.jiffy.views;

/**
 * Scrolls a UnifiedTimeTreeItemScroller to a horizontal offset once it runs on the UI thread.
 */
final class XPositionRunnable implements Runnable {
	private final UnifiedTimeTreeItemScroller scroller;
	private final int x;

	XPositionRunnable(UnifiedTimeTreeItemScroller scroller, int x) {
		this.scroller = scroller;
		this.x = x;
	}

	@Override
	public void run() {
		scroller.scrollTo(x, 0);
	}
}
