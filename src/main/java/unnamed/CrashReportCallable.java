package unnamed;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Records a crash: it persists the event, writes marker files and opens a new session. When
 * automatic collection is on, it chains a follow-up task onto the cached settings task.
 * <p>
 * A copy of the crash-reporting library's internals (its controller TrackerDispatcher, settings
 * SettingsProvider, file store and session ids), which are not served: crash reporting is a
 * stand-in here (crash.CrashReporter). The fields take Object and call() keeps its body as text
 * and throws; nothing in the app submits it.
 */
public final class CrashReportCallable implements Callable {
    public final Throwable exception;
    public final Object handler;
    public final Object params;
    public final Thread crashThread;
    public final long timestamp;

    public CrashReportCallable(Object handler, long timestamp, Throwable exception, Thread crashThread, Object params) {
        this.handler = handler;
        this.timestamp = timestamp;
        this.exception = exception;
        this.crashThread = crashThread;
        this.params = params;
    }

    @Override
    public final Object call() {
        throw new UnsupportedOperationException("crash reporting internals are not served");
        /*
        // Milliseconds become seconds for the event, e.g. 12345678 becomes 12345. The marker file
        // name below keeps the raw millisecond value.
        long timestamp = this.timestamp / 1000L;
        String sessionIdentifier = this.handler.getCurrentSessionId();
        // Without a current session nothing is recorded and the result completes with null.
        if(sessionIdentifier == null) {
            return TextFormat.forResult(null);
        }

        try {
            // A failure to create this marker is ignored; the event is persisted anyway.
            new File(((FileStore)this.handler.crashMarker.secondary).directory, (String)this.handler.crashMarker.primary).createNewFile();
        }
        catch(IOException ex) {
        }

        this.handler.reportingCoordinator.persistEvent(this.exception, this.crashThread, sessionIdentifier, "crash", timestamp, true);
        try {
            // File name is ".ae" plus the millisecond timestamp, e.g. ".ae1234". A failed create
            // is swallowed below.
            if(!new File(this.handler.fileStore.directory, ".ae" + this.timestamp).createNewFile()) {
                throw new IOException("Create new file failed.");
            }
        }
        catch(IOException ex) {
        }

        // The current sessions are finalised before a new one is opened.
        this.handler.finalizeSessions(false, this.params);
        new SessionIdGenerator(this.handler.idProvider);
        this.handler.openSession(SessionIdGenerator.currentId);

        if(!this.handler.dataCollection.isAutomaticCollectionEnabled()) {
            return TextFormat.forResult(null);
        }

        ExecutorService executor = (ExecutorService)this.handler.backgroundWorker.executor;
        ChartModel updateChartModel = new ChartModel();
        updateChartModel.executor = executor;
        updateChartModel.callable = this;

        // The follow-up runs on the same executor once the settings task succeeds.
        return ((TaskSource) ((AtomicReference) this.params.cachedSettings).get()).task.onSuccessTask(executor, updateChartModel);
        */
    }
}
