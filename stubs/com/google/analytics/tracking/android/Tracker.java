// Stand-in for Google Analytics v3 (the service can't be had): a tracker that sends hits nowhere.
package com.google.analytics.tracking.android;

import java.util.HashMap;
import java.util.Map;

public class Tracker {
    private final Map<String, String> fields = new HashMap<>();

    /** Keeps a field for the hits that follow; null removes it. */
    public void set(String name, String value) {
        if (value == null) {
            fields.remove(name);
        } else {
            fields.put(name, value);
        }
    }

    /** Drops the hit: analytics is not sent from this build. */
    public void send(Map<String, String> params) {
    }
}
