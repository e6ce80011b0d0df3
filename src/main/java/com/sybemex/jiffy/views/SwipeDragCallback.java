package com.sybemex.jiffy.views;

import android.view.View;

import androidx.customview.widget.ViewDragHelper;

/**
 * Drags the foreground of a SwipeRevealView sideways. Moving it right reveals the start side,
 * left the end side. Let go past half its width, it slides out and the listener is told;
 * otherwise it slides back.
 */
class SwipeDragCallback extends ViewDragHelper.Callback {
    private final SwipeRevealView view;

    SwipeDragCallback(SwipeRevealView view) {
        this.view = view;
    }

    @Override
    public boolean tryCaptureView(View child, int pointerId) {
        return child == view.foregroundView;
    }

    @Override
    public int getViewHorizontalDragRange(View child) {
        return child.getWidth();
    }

    @Override
    public int clampViewPositionHorizontal(View child, int left, int dx) {
        int width = child.getWidth();
        return Math.max(-width, Math.min(width, left));
    }

    @Override
    public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
        view.revealOffset = left;
        view.revealState = left > 0 ? RevealSide.START : left < 0 ? RevealSide.END : RevealSide.NONE;
        view.updateVisibility();
        view.invalidate();
    }

    @Override
    public void onViewReleased(View releasedChild, float xvel, float yvel) {
        int width = releasedChild.getWidth();
        int left = releasedChild.getLeft();
        int target = 0;
        if (Math.abs(left) > width / 2) {
            target = left > 0 ? width : -width;
        }
        view.swiped = target != 0;
        view.dragHelper.settleCapturedViewAt(target, releasedChild.getTop());
        view.invalidate();
        if (view.swiped && view.swipeListener != null) {
            view.swipeListener.onSwipeReveal(view, view.revealState);
        }
    }
}
