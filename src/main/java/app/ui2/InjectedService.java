package app.ui2;

import android.app.Service;

import com.sybemex.jiffy.RunningTimeService;

/**
 * Creates its component lazily with double-checked locking; the volatile field makes the first
 * fully built manager visible to every thread.
 */
public abstract class InjectedService extends Service implements bd.b_2 {
    public volatile zc.f_2 componentManager;
    public final Object componentLock = new Object();

    @Override
    public final Object f() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new zc.f_2(this);
                }
            }
        }
        return this.componentManager.f();
    }

    @Override
    public void onCreate() {
        // The component is created before super.onCreate, and the casts fail unless this is a
        // RunningTimeService.
        RunningTimeService_GeneratedInjector injector = (RunningTimeService_GeneratedInjector) f();
        RunningTimeService service = (RunningTimeService) this;
        injector.getClass();
        super.onCreate();
    }
}
