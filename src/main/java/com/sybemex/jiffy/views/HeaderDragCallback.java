package com.sybemex.jiffy.views;

import android.view.View;

import androidx.customview.widget.ViewDragHelper;

/**
 * Drags the header of a SlideOutHeader between its collapsed and expanded position. Let go, it
 * settles at the nearer one, or where a fling points; the listener follows every move.
 */
class HeaderDragCallback extends ViewDragHelper.Callback {
    private final SlideOutHeader header;
    private ViewDragHelper dragHelper;

    HeaderDragCallback(SlideOutHeader header) {
        this.header = header;
    }

    void setDragHelper(ViewDragHelper dragHelper) {
        this.dragHelper = dragHelper;
    }

    /** How far open the header is: 0 at the collapsed position, 1 at the expanded one. */
    float getSlideOffset() {
        if (header.headerView == null) {
            return 0f;
        }
        int min = header.getMinSlideOutPosition();
        int max = header.getMaxSlideOutPosition();
        if (max == min) {
            return 0f;
        }
        return (float) (header.slidePosition - min) / (float) (max - min);
    }

    @Override
    public boolean tryCaptureView(View child, int pointerId) {
        return child == header.headerView;
    }

    @Override
    public int getViewVerticalDragRange(View child) {
        return header.getMaxSlideOutPosition() - header.getMinSlideOutPosition();
    }

    @Override
    public int clampViewPositionVertical(View child, int top, int dy) {
        int min = header.getMinSlideOutPosition();
        int max = header.getMaxSlideOutPosition();
        return Math.max(min, Math.min(max, top));
    }

    @Override
    public int clampViewPositionHorizontal(View child, int left, int dx) {
        return child.getLeft();
    }

    @Override
    public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
        header.slidePosition = top;
        if (header.sliderListener != null) {
            header.sliderListener.onSlide(getSlideOffset());
        }
        header.requestLayout();
    }

    @Override
    public void onViewReleased(View releasedChild, float xvel, float yvel) {
        int min = header.getMinSlideOutPosition();
        int max = header.getMaxSlideOutPosition();
        boolean expand = yvel != 0 ? yvel > 0 : releasedChild.getTop() > (min + max) / 2;
        dragHelper.settleCapturedViewAt(releasedChild.getLeft(), expand ? max : min);
        header.invalidate();
    }
}
