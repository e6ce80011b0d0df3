/*
 * Gson factory that supplies an EnumTypeAdapter for every enum type and declines everything else.
 */
package com.sybemex.jiffy.mediate;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

/**
 * <p>Creates {@link EnumTypeAdapter}s for enum types.</p>
 */
public final class EnumAdapterFactory implements TypeAdapterFactory {
    public static final int $stable = 0;

    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        Class rawType = type.getRawType();
        // Returning null tells Gson this factory does not handle the type, so Gson moves on to its
        // other adapters.
        return !rawType.isEnum() ? null : new EnumTypeAdapter<>(rawType);
    }
}
