package com.sybemex.jiffy;

/**
 * The three buttons of DialogActivity.
 */
public enum ButtonType {
    Positive,
    Negative,
    Neutral
}
