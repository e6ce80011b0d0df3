package unnamed;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import java.util.Iterator;

/**
 * Stores bundle parameters as a timestamped URI and reports whether debug logging is enabled.
 */
public final class AnalyticsHelper {

    public final AnalyticsService appMeasurement;

    /**
     * @param appMeasurement The service whose storage, runtime and configuration are used.
     */
    public AnalyticsHelper(AnalyticsService appMeasurement) {
        this.appMeasurement = appMeasurement;
    }

    /**
     * Unless the service is restricted, stores the bundle as a URI whose path is the origin
     * ("auto" when empty) and whose query holds the bundle's entries, together with the current time.
     * @param conditionalUserProperty The parameters to store.
     * @param origin Origin information.
     */
    public final void storeParameters(Bundle conditionalUserProperty, String origin) {
        AnalyticsStorage storage = appMeasurement.storage;
        EventRuntime runtime = appMeasurement.runtime;

        // The runtime and thread are checked before any storage is touched.
        AnalyticsService.checkComponent(runtime);
        runtime.checkThread();
        // A restricted service stores neither a URI nor a timestamp.
        if (!appMeasurement.isRestricted()) {
            String uri;
            // An empty bundle gives no URI, so the stored URI and timestamp keep their old values.
            if (conditionalUserProperty.isEmpty()) {
                uri = null;
            } else {
                String path;
                // origin must not be null. E.g. origin "" with {a="1"} gives "auto?a=1".
                if (true == origin.isEmpty()) {
                    path = "auto";
                } else {
                    path = origin;
                }

                Uri.Builder builder = new Uri.Builder();
                builder.path(path);
                Iterator iterator = conditionalUserProperty.keySet().iterator();

                while(iterator.hasNext()) {
                    String key = (String)iterator.next();
                    // getString gives null for values that are not strings.
                    builder.appendQueryParameter(key, conditionalUserProperty.getString(key));
                }

                uri = builder.build().toString();
            }

            if (!TextUtils.isEmpty(uri)) {
                AnalyticsService.checkStorage(storage);
                // The URI is written before the timestamp that marks when it was stored.
                storage.storedUri.setValue(uri);
                AnalyticsService.checkStorage(storage);
                TimestampStore timestamp = storage.uriTimestamp;
                // getClass only fails when clock is null; the time itself comes from
                // System.currentTimeMillis.
                appMeasurement.clock.getClass();
                timestamp.set(System.currentTimeMillis());
            }
        }
    }

    /**
     * Reads whether debug logging should be displayed.
     * @return {@code true} if no custom tag is set and {@link Log} debugging
     * is enabled for the logger's tag.
     */
    public final boolean isDebugLoggingEnabled() {
        AnalyticsService service = appMeasurement;
        String customTag = service.customTag;
        boolean enabled;
        // A custom tag turns debug logging off regardless of the log level.
        if (TextUtils.isEmpty(customTag)) {
            TagLogger logger = service.logger;
            AnalyticsService.checkComponent(logger);
            // Level 3 is Log.DEBUG.
            if (Log.isLoggable(logger.getTag(), 3)) {
                enabled = true;
                return enabled;
            }
        }

        enabled = false;
        return enabled;
    }

    /**
     * Whether the stored timestamp is greater than zero.
     */
    public final boolean hasStoredTimestamp() {
        AnalyticsStorage storage = appMeasurement.storage;
        AnalyticsService.checkStorage(storage);
        // A stored value of zero or less counts as no timestamp.
        return storage.uriTimestamp.get() > 0L;
    }

    /**
     * Whether a timestamp is stored and more time than the configured interval
     * has passed since it.
     */
    public final boolean isStoredTimestampExpired() {
        if (hasStoredTimestamp()) {
            AnalyticsService service = appMeasurement;
            service.clock.getClass();
            long now = System.currentTimeMillis();
            AnalyticsStorage storage = service.storage;
            AnalyticsService.checkStorage(storage);
            TimestampStore timestamp = storage.uriTimestamp;
            long stored = timestamp.get();
            // Strictly greater: with interval 1000 and stored 5000, now 6000 is not expired but
            // 6001 is.
            if (now - stored > service.config.getLong((String)null, Vector.EXPIRY_INTERVAL)) {
                return true;
            }
        }

        return false;
    }
}
