package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * The analytics service's settings by name; a setting that has no value uses its default. The
 * app id names the app asked for; all apps share the values.
 */
public final class AnalyticsConfig {
    public final Map<String, Long> values = new HashMap<>();

    public long getLong(String appId, Vector setting) {
        Long value = values.get(setting.name);
        return value != null ? value : setting.defaultValue;
    }
}
