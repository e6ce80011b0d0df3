package app.component.managers;

import android.app.Service;

import app.component.ViewBinder;
import app.ui2.ServiceComponent;
import app.ui2.SessionHolder;

/**
 * Creates a service's component on first request, under the application's component, and hands
 * out the same one afterwards.
 */
public final class ServiceComponentHolder {
    private final Service service;
    private Object component;

    public ServiceComponentHolder(Service service) {
        this.service = service;
    }

    public synchronized Object generatedComponent() {
        if (component == null) {
            component = new ServiceComponent((SessionHolder) ((ViewBinder) service.getApplication()).generatedComponent());
        }
        return component;
    }
}
