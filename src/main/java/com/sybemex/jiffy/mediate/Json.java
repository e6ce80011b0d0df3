package com.sybemex.jiffy.mediate;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;

import unnamed.JsonDateAdapter;
import unnamed.em;
import unnamed.kt0;
import unnamed.nu2;
import unnamed.qu2;
import unnamed.ru2;
import unnamed.wh0;
import unnamed.yf2;

/**
 * Holds the single shared kt0 instance, configured once in the static initializer.
 */
public class Json {
    public static kt0 gson;

    static {
        wh0 options = wh0.n;
        HashMap creators = new HashMap<>();
        ArrayList factories = new ArrayList<>();
        ArrayList hierarchyFactories = new ArrayList<>();
        LinkedList filters = new LinkedList<>();
        JsonDateAdapter dateAdapter = new JsonDateAdapter((byte) 1);
        ru2 dateType = new ru2(Date.class);
        nu2 builtInFactory = qu2.a;
        factories.add(new nu2(dateType, dateAdapter, (byte) 2));
        factories.add(new EnumAdapterFactory());
        int size = factories.size();
        int capacity = hierarchyFactories.size() + size + 3;
        // registered factories in reverse order, followed by the reversed hierarchy factories
        ArrayList allFactories = new ArrayList<>(capacity);
        allFactories.addAll(factories);
        // Reversing puts the later-registered factory first: EnumAdapterFactory, then the Date
        // entry. hierarchyFactories is empty, so nothing is appended after them.
        Collections.reverse(allFactories);
        ArrayList reversedHierarchy = new ArrayList<>(hierarchyFactories);
        Collections.reverse(reversedHierarchy);
        allFactories.addAll(reversedHierarchy);
        boolean flag = yf2.a;
        HashMap creatorsCopy = new HashMap<>(creators);
        new ArrayList<>(factories);
        new ArrayList<>(hierarchyFactories);
        ArrayList filtersCopy = new ArrayList<>(filters);
        gson = new kt0(options, creatorsCopy, allFactories, filtersCopy);
    }

    public static <T> T fromJson(String string, Class<T> outputClass) {
        ru2 type = new ru2(outputClass);
        // A null string is never parsed; null goes straight to the cast.
        Object object = string == null ? null : gson.c(new StringReader(string), type);
        return (T) em.w(outputClass).cast(object);
    }

    public static String toJson(Object object) {
        return gson.g(object);
    }
}
