/*
 * Lists five enum constants that @Keep preserves through code shrinking.
 */
package com.sybemex.jiffy.utils;

import androidx.annotation.Keep;

@Keep
public enum Overlaps {
    COVER_START,
    COVER_STOP,
    COVER,
    WITHIN,
    OUTSIDE
}
