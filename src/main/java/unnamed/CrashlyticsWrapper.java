/*
 * Gives access to the crash logging component of the default FirebaseApp and forwards log lines
 * and exceptions to the worker of the session's dispatcher, so these calls return without doing
 * the recording themselves.
 */
package unnamed;


public final class CrashlyticsWrapper {

    public final TrackerSession core;

    public CrashlyticsWrapper(final TrackerSession core) {
        this.core = core;
    }

    public static CrashlyticsWrapper getInstance() {
        final FirebaseApp app = FirebaseApp.getInstance();
        app.checkNotDeleted();
        final CrashlyticsWrapper crashlyticsWrapper = (CrashlyticsWrapper) app.componentRuntime.get(CrashlyticsWrapper.class);
        if (crashlyticsWrapper != null) {
            return crashlyticsWrapper;
        }
        Checks.fail("FirebaseCrashlytics component is not present.");
        return null;
    }

    public final void log(final String s) {
        final long currentTimeMillis = System.currentTimeMillis();
        final TrackerSession core = this.core;
        // Messages carry the time elapsed since the session start; a log 1500 ms after startTime
        // carries 1500.
        final long n = currentTimeMillis - core.startTime;
        final TrackerDispatcher dispatcher = core.dispatcher;
        dispatcher.worker.submit(new TrackerEvent(dispatcher, n, s));
    }

    public final void recordException(final Throwable t) {
        final TrackerDispatcher dispatcher = this.core.dispatcher;
        // Thread and time are taken here on the caller, before the task runs on the worker.
        final Thread currentThread = Thread.currentThread();
        final long currentTimeMillis = System.currentTimeMillis();
        dispatcher.worker.submit(new TaskWrapper(new RecordExceptionTask(dispatcher, currentTimeMillis, t, currentThread), (byte)0));
    }
}
