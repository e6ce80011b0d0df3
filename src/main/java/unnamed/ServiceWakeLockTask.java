/*
 * Starts a service by intent while holding partial wake locks that keep the device awake from the
 * start request until the service runs. send() takes a one-minute launch lock, and startRunning()
 * swaps it for a ten-minute run lock. stopRunning() drops the run lock and takes the launch lock
 * again if a start is still pending, while clearStarted() ends the pending state. Both flags
 * change only under this object's monitor.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;

public final class ServiceWakeLockTask extends ServiceTaskBase {

    public final PowerManager.WakeLock mLaunchWakeLock;
    public final PowerManager.WakeLock mRunWakeLock;
    public final Context mContext;
    public boolean mRunning;
    public boolean mStarted;

    public ServiceWakeLockTask(final Context context, final ComponentName component) {
        super(component);
        mContext = context.getApplicationContext();
        final PowerManager powerManager = (PowerManager)context.getSystemService(Context.POWER_SERVICE);
        mLaunchWakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, component.getClassName() + ":launch");
        // Not reference-counted, so one release frees the lock however many acquires came before.
        mLaunchWakeLock.setReferenceCounted(false);
        mRunWakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, component.getClassName() + ":run");
        mRunWakeLock.setReferenceCounted(false);
    }

    @Override
    public final void send(final Intent intent) {
        final Intent toSend = new Intent(intent);
        toSend.setComponent(this.component);
        // A null result means no service was found, so no lock is taken.
        if (mContext.startService(toSend) != null) {
            synchronized (this) {
                if (!mStarted) {
                    mStarted = true;
                    if (!mRunning) {
                        mLaunchWakeLock.acquire(60_000L);
                    }
                }
            }
        }
    }

    @Override
    public final void clearStarted() {
        synchronized (this) {
            mStarted = false;
        }
    }

    @Override
    public final void startRunning() {
        synchronized (this) {
            if (!mRunning) {
                mRunning = true;
                mRunWakeLock.acquire(600_000L);
                mLaunchWakeLock.release();
            }
        }
    }

    @Override
    public final void stopRunning() {
        synchronized (this) {
            if (mRunning) {
                // If mStarted is still set, a start request is outstanding, so the launch lock
                // covers the gap until it runs.
                if (mStarted) {
                    mLaunchWakeLock.acquire(60_000L);
                }
                mRunning = false;
                mRunWakeLock.release();
            }
        }
    }
}
