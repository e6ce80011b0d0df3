/*
 * Static conversion helpers for sync payloads: get turns any value into a string, and the rest
 * parse strings into UUIDs, longs, ints, doubles, floats and booleans.
 */
package com.sybemex.jiffy.mediate;

import java.util.UUID;

public class Mediator {

    /**
     * Null stays null, a String is returned as is, and any other value goes through toString().
     */
    public static String get(Object value) {
        String outValue = null;
        if (value != null) {
            if (value instanceof String) {
                outValue = (String) value;
            } else {
                outValue = value.toString();
            }
        }

        return outValue;
    }


    public static UUID getUUID(String value) {
        return JUID.fromString(value);
    }

    public static long getLong(String value) {
        return Long.parseLong(value);
    }

    public static int getInt(String value) {
        return Integer.parseInt(value);
    }

    /**
     * Double.parseDouble and Float.parseFloat throw NullPointerException on null and
     * NumberFormatException on text that is not a number.
     */
    public static double getDouble(String value) {
        return Double.parseDouble(value);
    }

    public static float getFloat(String value) {
        return Float.parseFloat(value);
    }

    /**
     * Any text other than "true" in any letter case, including null, gives false.
     */
    public static boolean getBool(String value) {
        return Boolean.valueOf(value);
    }
}
