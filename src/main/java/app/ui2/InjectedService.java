/*
 * Abstract service base that creates a ServiceComponentHolder lazily and fetches the component
 * from it before super.onCreate runs.
 */
package app.ui2;

import android.app.Service;

import app.component.ViewBinder;
import app.component.managers.ServiceComponentHolder;

import com.sybemex.jiffy.RunningTimeService;

public abstract class InjectedService extends Service implements ViewBinder {
    public volatile ServiceComponentHolder componentManager;
    public final Object componentLock = new Object();

    @Override
    public final Object generatedComponent() {
        // Double-checked locking on the volatile field keeps one holder per service even when
        // threads call at the same time.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new ServiceComponentHolder(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public void onCreate() {
        // The component is fetched before super.onCreate(). Both casts must succeed, which means
        // the holder must yield a RunningTimeService_GeneratedInjector and the service must be a
        // RunningTimeService.
        RunningTimeService_GeneratedInjector injector = (RunningTimeService_GeneratedInjector) generatedComponent();
        RunningTimeService service = (RunningTimeService) this;
        injector.getClass();
        super.onCreate();
    }
}
