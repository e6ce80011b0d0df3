package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.concurrent.TimeUnit;

/**
 * Receiver that schedules a pending task once the task reports that it is ready.
 */
public final class ScheduledTaskReceiver extends BroadcastReceiver {
    /**
     * The pending task; cleared once it has been scheduled.
     */
    public ScheduledTask pendingTask;

    /**
     * If a pending task is ready, schedules it for immediate execution and unregisters this receiver.
     *
     * @param context The context the broadcast was received in.
     * @param intent  The received intent, unused.
     */
    @Override
    public final void onReceive(Context context, Intent intent) {
        // The lock keeps two deliveries from scheduling the same task twice.
        synchronized (this) {
            if (pendingTask == null) return;
            // When the task is not ready, the receiver stays registered and waits for a later
            // broadcast.
            if (!pendingTask.isReady()) return;
            ScheduledTask task = this.pendingTask;
            ((TaskScheduler2) task.scheduler).executor.schedule(task, 0L, TimeUnit.SECONDS);
            // Once unregistered this receiver gets no further broadcasts, and clearing pendingTask
            // makes any late call return early.
            context.unregisterReceiver(this);
            pendingTask = null;
        }
    }

}
