/*
 * Holds a JSON message with a single dataType string, converted both ways with Gson.
 */
package com.sybemex.jiffy.mediate;

import com.google.gson.Gson;

public class UnknownObjectError {
    public String dataType;

    public String getJson() {
        return new Gson().toJson(this);
    }

    public static UnknownObjectError fromJson(String json)
    {
        return new Gson().fromJson(json, UnknownObjectError.class);
    }
}
