package unnamed;

import android.os.Bundle;

/**
 * Keeps which TaskRef is current and since when; ForwardingTask moves it from one ref to the next.
 */
public final class TaskGroup {
    public TaskRef previous;
    public TaskRef current;
    public long currentSince;
    public boolean forceSync;
    public Bundle extras;

    /** Makes next the current ref as of timestamp, remembering the one it came from. */
    public synchronized void transfer(TaskRef previous, TaskRef next, long timestamp, boolean forceSync, Bundle extras) {
        this.previous = previous;
        this.current = next;
        this.currentSince = timestamp;
        this.forceSync = forceSync;
        this.extras = extras;
    }
}
