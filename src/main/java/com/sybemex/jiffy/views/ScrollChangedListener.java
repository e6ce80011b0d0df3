package com.sybemex.jiffy.views;

/**
 * Told the new horizontal offset of a UnifiedTimeTreeItemScroller.
 */
public interface ScrollChangedListener {
	void onScrollChanged(int x);
}
