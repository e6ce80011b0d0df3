package unnamed;

/**
 * The thread the analytics service's work runs on.
 */
public class EventRuntime {
    public final Thread thread;

    public EventRuntime(Thread thread) {
        this.thread = thread;
    }

    /** Throws IllegalStateException when called from any other thread. */
    public void verifyOnThread() {
        if (Thread.currentThread() != thread) {
            throw new IllegalStateException("Call expected from the analytics thread");
        }
    }

    /** verifyOnThread under the name AnalyticsHelper calls. */
    public void checkThread() {
        verifyOnThread();
    }
}
