package com.sybemex.jiffy;

/**
 * Attribute arrays of the app's own views, read by position with obtainStyledAttributes.
 */
public final class StyleableAttrs {
    /** 0 column gap, 1 row gap, 2 column count. */
    public static final int[] ColumnLayout = R.styleable.ColumnLayout;

    private StyleableAttrs() {
    }
}
