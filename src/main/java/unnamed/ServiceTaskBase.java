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

    /** The job id that the work runs under. */
    public int jobId;

    public abstract void send(Intent intent);

    public void setJobId(int jobId) {
        this.jobId = jobId;
    }

    /** Hands the work to the service; the same as send. */
    public void enqueue(Intent intent) {
        send(intent);
    }

    public void clearStarted() {
    }

    public void startRunning() {
    }

    public void stopRunning() {
    }
}
