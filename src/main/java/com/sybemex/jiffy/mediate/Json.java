package com.sybemex.jiffy.mediate;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.internal.Primitives;

import java.io.StringReader;
import java.util.Date;

import unnamed.JsonDateAdapter;

/**
 * Holds the single shared Gson instance, configured once in the static initializer.
 */
public class Json {
    public static Gson gson;

    static {
        // The enum factory is asked before the Date adapter, as Gson tries later registrations
        // first.
        gson = new GsonBuilder().registerTypeAdapter(Date.class, new JsonDateAdapter()).registerTypeAdapterFactory(new EnumAdapterFactory()).create();
    }

    public static <T> T fromJson(String string, Class<T> outputClass) {
        // A null string is never parsed; null goes straight to the cast.
        Object object = string == null ? null : gson.fromJson(new StringReader(string), outputClass);
        return Primitives.wrap(outputClass).cast(object);
    }

    public static String toJson(Object object) {
        return gson.toJson(object);
    }
}
