/*
 * Holds a JSON message with a user id, a device id and the client's and server's last timestamps,
 * converted both ways with Gson.
 */
package com.sybemex.jiffy.mediate;

import com.google.gson.Gson;

public class NonMatchingTimeStamps {
    public String userId;
    public String deviceId;
    public long clientLastTimeStamp;
    public long serverLastTimeStamp;

    public String getJson() {
        return new Gson().toJson(this);
    }

    public static NonMatchingTimeStamps fromJson(String json) {
        return new Gson().fromJson(json, NonMatchingTimeStamps.class);
    }
}
