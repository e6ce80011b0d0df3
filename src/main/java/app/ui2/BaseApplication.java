/*
 * Application base that owns the app component. In onCreate it fills the JiffyApp's devicePrefs
 * and versions fields from objects cached on the component, creating each from the session context
 * the first time. Each cache slot starts as an Uninitialized marker and is replaced under a lock
 * with a second check. A RunningEntryWatcher is then built from the same context, and the platform
 * onCreate runs last.
 */
package app.ui2;

import android.app.Application;
import android.content.Context;

import app.component.ViewBinder;
import app.component.managers.AppComponentHolder;
import app.inject.ProviderChecks;
import app.inject.Uninitialized;
import app.jiffy.util.DefaultFilter;

import com.sybemex.jiffy.JiffyApp;
import com.sybemex.jiffy.RunningEntryWatcher;

public abstract class BaseApplication extends Application implements ViewBinder {
    /**
     * Created by the field initializer, so it exists before onCreate runs.
     */
    public final AppComponentHolder component = new AppComponentHolder(this);

    @Override
    public final Object generatedComponent() {
        return component.generatedComponent();
    }

    @Override
    public void onCreate() {
        AppComponent baseAppComponent = (AppComponent) component.generatedComponent();
        // These casts require the application to be a JiffyApp and the component to be a
        // SessionHolder.
        JiffyApp app = (JiffyApp) this;
        SessionHolder injector = (SessionHolder) baseAppComponent;
        Object prefsHandler = injector.eventCache;
        if (prefsHandler instanceof Uninitialized) {
            // Locks on the marker object itself, then re-reads the slot because another thread may
            // have filled it while this one waited.
            synchronized (prefsHandler) {
                prefsHandler = injector.eventCache;
                if (prefsHandler instanceof Uninitialized) {
                    Context ctx = injector.sessionSource.context;
                    // A null context fails at once with the message a provider method would give.
                    if (ctx == null) {
                        throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
                    }
                    prefsHandler = new DefaultFilter(ctx);
                    ProviderChecks.checkReentrant(injector.eventCache, prefsHandler);
                    injector.eventCache = prefsHandler;
                }
            }
        }
        app.devicePrefs = (DefaultFilter) prefsHandler;

        // Same one-time pattern for the AppInfoStore cached in requestCache.
        Object version = injector.requestCache;
        if (version instanceof Uninitialized) {
            synchronized (version) {
                version = injector.requestCache;
                if (version instanceof Uninitialized) {
                    Context ctx = injector.sessionSource.context;
                    if (ctx == null) {
                        throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
                    }
                    version = new AppInfoStore(ctx);
                    ProviderChecks.checkReentrant(injector.requestCache, version);
                    injector.requestCache = version;
                }
            }
        }
        app.versions = (AppInfoStore) version;

        Context context = injector.sessionSource.context;
        if (context == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        RunningEntryWatcher watcher = new RunningEntryWatcher(context);

        // Called only after both fields are assigned and the watcher is built.
        super.onCreate();
    }
}
