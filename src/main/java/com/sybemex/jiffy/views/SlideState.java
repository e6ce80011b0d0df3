package com.sybemex.jiffy.views;

/**
 * Whether a SlideOutCard is at rest or animating open or closed.
 */
public enum SlideState {
    IDLE,
    OPENING,
    CLOSING
}
