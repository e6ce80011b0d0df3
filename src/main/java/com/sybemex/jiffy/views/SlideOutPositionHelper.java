package com.sybemex.jiffy.views;

import android.view.View;

import androidx.customview.widget.ViewDragHelper;

/**
 * Drags the content of a SlideOutCard up and down between closed (top 0) and open (the slider
 * height: the content height less its drag handle). Let go, it settles at the nearer end, or
 * where a fling points.
 */
class SlideOutPositionHelper extends ViewDragHelper.Callback {
    private final SlideOutCard card;
    private int position;

    SlideOutPositionHelper(SlideOutCard card) {
        this.card = card;
    }

    /** The last top position the card was given. */
    void updatePosition(int top) {
        position = top;
    }

    int getSliderHeight() {
        if (card.contentView == null || card.dragHandle == null) {
            return 0;
        }
        return Math.max(0, card.contentView.getMeasuredHeight() - card.dragHandle.getMeasuredHeight());
    }

    @Override
    public boolean tryCaptureView(View child, int pointerId) {
        return child == card.contentView;
    }

    @Override
    public int getViewVerticalDragRange(View child) {
        return getSliderHeight();
    }

    @Override
    public int clampViewPositionVertical(View child, int top, int dy) {
        return Math.max(0, Math.min(getSliderHeight(), top));
    }

    @Override
    public int clampViewPositionHorizontal(View child, int left, int dx) {
        return child.getLeft();
    }

    @Override
    public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
        if (top != position) {
            card.setCurrentTopPosition(top);
        }
    }

    @Override
    public void onViewReleased(View releasedChild, float xvel, float yvel) {
        int sliderHeight = getSliderHeight();
        boolean open = yvel != 0 ? yvel > 0 : releasedChild.getTop() > sliderHeight / 2;
        card.dragHelper.settleCapturedViewAt(releasedChild.getLeft(), open ? sliderHeight : 0);
        card.invalidate();
    }
}
