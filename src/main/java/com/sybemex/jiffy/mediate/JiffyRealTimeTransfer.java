/*
 * Forms the base record for objects exchanged in real-time sync: an id, the origin device,
 * timestamps and a state string, converted to and from JSON with Gson. Subclasses add their own
 * fields and reuse this metadata. The static helpers turn loosely typed values into strings and
 * parse strings back into UUIDs, numbers and booleans.
 */
package com.sybemex.jiffy.mediate;

import com.google.gson.Gson;

import java.util.UUID;

public class JiffyRealTimeTransfer {
    public UUID id;
    public UUID originDevice;
    public long lastSyncTimeStamp;
    public long lastChanged;
    /**
     * Gson builds the object through the implicit no-arg constructor, so JSON without serverTime
     * leaves it at -1.
     */
    public long serverTime = -1;
    public String state;

    /**
     * Returns null for null input, the same string for a String, and toString() for anything else;
     * for example, 42L becomes "42".
     */
    public static String get(Object value) {
        String outValue = null;
        if (value != null) {
            if (value instanceof String) {
                outValue = (String)value;
            } else {
                outValue = value.toString();
            }
        }

        return outValue;
    }

    public static UUID getUUID(String value) {
        return JUID.fromString(value);
    }

    /**
     * Throws NumberFormatException for null or non-numeric text; getInt behaves the same way.
     */
    public static long getLong(String value) {
        return Long.parseLong(value);
    }

    public static int getInt(String value) {
        return Integer.parseInt(value);
    }

    /**
     * Returns true only for "true" in any letter case; null or any other text gives false.
     */
    public static boolean getBool(String value) {
        return Boolean.valueOf(value);
    }

    public static JiffyRealTimeTransfer fromJson(String json) {
        return new Gson().fromJson(json, JiffyRealTimeTransfer.class);
    }

    public UUID getId() {
        return id;
    }

    public void setId(UUID id) {
        this.id = id;
    }

    public UUID getOriginDevice() {
        return originDevice;
    }

    public void setOriginDevice(UUID originDevice) {
        this.originDevice = originDevice;
    }

    public long getLastSyncTimeStamp() {
        return lastSyncTimeStamp;
    }

    public void setLastSyncTimeStamp(long lastSyncTimeStamp) {
        this.lastSyncTimeStamp = lastSyncTimeStamp;
    }

    public long getLastChanged() {
        return lastChanged;
    }

    public void setLastChanged(long lastChanged) {
        // A value of zero is printed to standard output but is still stored.
        if(lastChanged == 0)
            System.out.println("Don't do that");
        this.lastChanged = lastChanged;
    }

    public long getServerTime() {
        return serverTime;
    }

    public void setServerTime(long serverTime) {
        this.serverTime = serverTime;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    /**
     * Gson serializes the runtime class, so a call on a subclass includes that subclass's fields.
     */
    public String getJson() {
        return new Gson().toJson(this);
    }
}
