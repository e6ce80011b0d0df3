package com.sybemex.jiffy.mediate;

import unnamed.DefaultValue;

public enum Status {
    /**
     * EnumTypeAdapter reads a null or unrecognised name as ACTIVE.
     */
    @DefaultValue
    ACTIVE,
    ARCHIVED,
    DELETED;
}
