package com.sybemex.jiffy.views;

import android.widget.AbsListView;

/**
 * Scroll listener of a SortableListView. While the list scrolls, a drop waits (holdCount); when
 * it comes to rest, a waiting drop is made, or the auto-scroll goes on while the dragged item
 * still sits at an edge.
 */
class ScrollListener implements AbsListView.OnScrollListener {
    private final SortableListView list;

    ScrollListener(SortableListView list) {
        this.list = list;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState != SCROLL_STATE_IDLE) {
            list.holdCount = 1;
            return;
        }
        list.holdCount = 0;
        if (list.deferredDrop) {
            list.dropItem();
        } else if (list.dragging && list.autoScrolling) {
            list.updateScrollState();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
            int totalItemCount) {
        if (list.dragging) {
            list.highlightTarget();
        }
    }
}
