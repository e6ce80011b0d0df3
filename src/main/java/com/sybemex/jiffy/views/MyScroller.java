/*
 * A vertical scroller that also passes touches to a pinch-scale detector, restores a pending
 * scroll offset after layout, and copies its scroll position to the other week pages. On every
 * scroll it clears the selection on its DayTimelineView child. Then, when a listener is set, it
 * copies the new offset to each other active page's hour scroller.
 */
package com.sybemex.jiffy.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.ViewConfiguration;
import android.widget.ScrollView;

import java.util.LinkedList;

import unnamed.DayTimelineView;
import unnamed.HistoryWeekView;
import unnamed.PageListener;
import app.timegrid.ScaleListener;
import unnamed.WeekPagerAdapter;

public class MyScroller extends ScrollView {
    public PageListener listener;
    public app.timegrid.ScaleCallback scaleCallback;
    public int pendingScrollY;
    public final ScaleGestureDetector scaleDetector;

    public void setListener(PageListener pageListener) {
        this.listener = pageListener;
    }

    public MyScroller(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.listener = null;
        setVerticalFadingEdgeEnabled(false);
        setVerticalScrollBarEnabled(false);
        ViewConfiguration viewConfiguration = ViewConfiguration.get(getContext());
        viewConfiguration.getScaledTouchSlop();
        viewConfiguration.getScaledMinimumFlingVelocity();
        viewConfiguration.getScaledMaximumFlingVelocity();
        this.scaleDetector = new ScaleGestureDetector(getContext(), new ScaleListener(this));
    }

    @Override // android.widget.ScrollView
    public final void onLayout(boolean z, int i, int i2, int i3, int i4) {
        super.onLayout(z, i, i2, i3, i4);
        int i5 = this.pendingScrollY;
        // The offset is applied after super.onLayout so it lands once the child has its height.
        // Resetting it to zero makes it a one-time restore, and zero or negative values are
        // ignored.
        if (i5 > 0) {
            scrollTo(0, i5);
            this.pendingScrollY = 0;
        }
    }

    @Override // android.view.View
    public final void onScrollChanged(int i, int i2, int i3, int i4) {
        // The first child must be a DayTimelineView; scrolling cancels any selection on it.
        DayTimelineView dayTimelineView = (DayTimelineView) getChildAt(0);
        dayTimelineView.selectionActive = false;
        dayTimelineView.selectionLocked = false;
        super.onScrollChanged(i, i2, i3, i4);
        PageListener pageListener = this.listener;
        if (pageListener != null) {
            // The listener must be a WeekPagerAdapter for this cast to succeed.
            WeekPagerAdapter weekPagerAdapter = (WeekPagerAdapter) pageListener;
            // Keeps the hour scrollers of the other week pages in sync
            for (HistoryWeekView next : (LinkedList<HistoryWeekView>) weekPagerAdapter.activeViews) {
                // Scrolling another page fires its own onScrollChanged, but its offset then
                // already equals i2, so this check stops the pages from updating each other in a
                // loop.
                if (next.hourScroller.getScrollY() != i2) {
                    weekPagerAdapter.scrollY = i2;
                    next.hourScroller.scrollTo(next.getScrollX(), i2);
                }
            }
        }
    }

    @Override // android.widget.ScrollView
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        // The scroller handles the event first so scrolling still works during pinch gestures.
        super.onTouchEvent(motionEvent);
        return this.scaleDetector.onTouchEvent(motionEvent);
    }
}
