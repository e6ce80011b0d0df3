/*
 * Tracks running timers and their timeouts in two maps keyed by WorkGenerationalId, changing both
 * only while holding mLock.
 */
package unnamed;

import java.util.HashMap;
import java.util.Objects;

public final class WorkTimer {
    static {
        CoroutineKeys.tag("WorkTimer");
    }

    /**
     * One lock guards both maps, so they are updated together.
     */
    public final Object mLock = new Object();

    public final HashMap mRunningTimers;
    public final HashMap mTimeouts;
    public final TypedWrapper mListener;

    public WorkTimer(TypedWrapper outDataRec) {
        mRunningTimers = new HashMap<>();
        mTimeouts = new HashMap<>();
        mListener = outDataRec;
    }

    public final void stopTimer(WorkGenerationalId id) {
        synchronized (mLock) {
            // An id with no running timer leaves both maps untouched; its timeout entry, if any,
            // stays.
            DeferredRemoveRunnable outDataRec = (DeferredRemoveRunnable) mRunningTimers.remove(id);
            if (outDataRec != null) {
                // Also drops the matching entry from the timeouts map.
                CoroutineKeys logger = CoroutineKeys.getInstance();
                Objects.toString(id);
                logger.getClass();
                mTimeouts.remove(id);
            }
        }
    }
}
