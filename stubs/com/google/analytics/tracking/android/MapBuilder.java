// Stand-in for Google Analytics v3 (the service can't be had): builds the hit's parameter map.
package com.google.analytics.tracking.android;

import java.util.HashMap;
import java.util.Map;

public class MapBuilder {
    private final Map<String, String> map = new HashMap<>();

    public static MapBuilder createAppView() {
        return new MapBuilder().set("&t", "appview");
    }

    public static MapBuilder createEvent(String category, String action, String label, Long value) {
        return new MapBuilder().set("&t", "event").set("&ec", category).set("&ea", action)
                .set("&el", label).set("&ev", value == null ? null : String.valueOf(value));
    }

    public static MapBuilder createException(String description, Boolean fatal) {
        return new MapBuilder().set("&t", "exception").set("&exd", description)
                .set("&exf", String.valueOf(Boolean.TRUE.equals(fatal)));
    }

    public MapBuilder set(String name, String value) {
        map.put(name, value);
        return this;
    }

    public Map<String, String> build() {
        return new HashMap<>(map);
    }
}
