package com.sybemex.jiffy.mediate;

import unnamed.kt0;
import unnamed.lu2;
import unnamed.mu2;
import unnamed.ru2;

/**
 * <p>Creates {@link EnumTypeAdapter}s for enum types.</p>
 */
public final class EnumAdapterFactory implements mu2 {
    public static final int $stable = 0;

    /**
     * Returns null for any non-enum type, leaving that type to other factories.
     */
    @Override
    public <T> lu2 create(kt0 gson, ru2 type) {
        Class rawType = type.a;
        return !rawType.isEnum() ? null : new EnumTypeAdapter<>(rawType);
    }
}
