package com.sybemex.jiffy;

/**
 * Attribute arrays of the app's widgets, read by position with obtainStyledAttributes.
 */
public final class StyleableIds {
    /** 0 fill colour. */
    public static final int[] CircleProgress = R.styleable.CircleProgress;

    private StyleableIds() {
    }
}
