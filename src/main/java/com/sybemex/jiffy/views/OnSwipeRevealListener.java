package com.sybemex.jiffy.views;

/**
 * Told when the foreground of a SwipeRevealView has been swiped off to reveal one side.
 */
public interface OnSwipeRevealListener {
    void onSwipeReveal(SwipeRevealView view, RevealSide side);
}
