package unnamed;

import android.content.ComponentName;
import android.content.Intent;

/**
 * Hands work to the service named by component. The hooks around the service's run do nothing
 * unless a subclass needs them.
 */
public abstract class ServiceTaskBase {
    public final ComponentName component;

    public ServiceTaskBase(ComponentName component) {
        this.component = component;
    }

    public abstract void send(Intent intent);

    public void clearStarted() {
    }

    public void startRunning() {
    }

    public void stopRunning() {
    }
}
