package com.sybemex.jiffy.views;

/**
 * Which background of a SwipeRevealView the dragged foreground shows: none, the start or the end.
 */
public enum RevealSide {
    NONE,
    START,
    END
}
