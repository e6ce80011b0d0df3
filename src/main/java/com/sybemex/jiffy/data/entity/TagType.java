/*
 * Distinguishes the two tag kinds: boolean tags and choice tags.
 */
package com.sybemex.jiffy.data.entity;

import androidx.annotation.Keep;

@Keep
public enum TagType {
    BOOLEAN,
    CHOICE
}
