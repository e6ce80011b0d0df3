package com.sybemex.jiffy;

import com.sybemex.jiffy.mediate.JUID;

import java.util.UUID;

/**
 * Ids with a fixed meaning.
 */
public final class Constants {
    /** The owner tree's root, the null UUID (TimeOwner.getDepth counts it as depth 0). */
    public static final UUID ROOT_UUID = JUID.nullUUID;

    private Constants() {
    }
}
