/*
 * Record status; EnumTypeAdapter reads null or unknown names as ACTIVE, the constant carrying
 * RuntimeAnnotation.
 */
package com.sybemex.jiffy.mediate;

import app.ui2.RuntimeAnnotation;

public enum Status {
    @RuntimeAnnotation
    ACTIVE,
    ARCHIVED,
    DELETED;
}
