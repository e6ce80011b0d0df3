package com.sybemex.jiffy.views;

import android.animation.ValueAnimator;

/**
 * Redraws a SortableListView on each frame of its drop animation, so the dragged drawable is seen
 * sliding into place.
 */
class BoundsUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    private final SortableListView list;

    BoundsUpdateListener(SortableListView list) {
        this.list = list;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        list.invalidate();
    }
}
