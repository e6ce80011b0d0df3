package unnamed;

import android.content.SharedPreferences;

/**
 * The analytics service's stored values: the last stored parameters URI and when it was stored
 * (AnalyticsHelper), and the session timeout (SessionTimeoutTask).
 */
public final class AnalyticsStorage {
    public final StoredString storedUri;
    public final TimestampStore uriTimestamp;
    public final TimestampStore timeoutSetting;

    public AnalyticsStorage(SharedPreferences preferences) {
        this.storedUri = new StoredString(preferences, "stored_uri");
        this.uriTimestamp = new TimestampStore(preferences, "stored_uri_time");
        this.timeoutSetting = new TimestampStore(preferences, "session_timeout");
    }
}
