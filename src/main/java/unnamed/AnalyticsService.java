package unnamed;

import com.google.android.gms.common.util.Clock;
import com.google.android.gms.common.util.DefaultClock;

/**
 * The analytics service its components (NotificationStyle, Initializable, AnalyticsHelper) belong
 * to: it holds the runtime, storage, logger and settings they use, and counts the components
 * created and the ones initialized.
 */
public class AnalyticsService {
    public EventRuntime runtime;
    public AnalyticsStorage storage;
    public TagLogger logger;
    public AnalyticsConfig config;
    public final Clock clock = DefaultClock.getInstance();
    /** A log tag set by the app; when set, debug logging is off. */
    public String customTag;
    /** A restricted service stores nothing. */
    public boolean restricted;
    public int componentCount;
    public int initializedCount;

    public boolean isRestricted() {
        return restricted;
    }

    /** Called by each component once it has initialized. */
    public void onComponentInitialized() {
        initializedCount++;
    }

    /** Throws IllegalStateException when the component has not been created yet. */
    public static void checkInitialized(Object component) {
        if (component == null) {
            throw new IllegalStateException("Component not created");
        }
    }

    /** checkInitialized under the name the runtime and logger checks use. */
    public static void checkComponent(Object component) {
        checkInitialized(component);
    }

    /** checkInitialized under the name the storage checks use. */
    public static void checkStorage(AnalyticsStorage storage) {
        checkInitialized(storage);
    }
}
