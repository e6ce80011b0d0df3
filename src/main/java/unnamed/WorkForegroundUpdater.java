package unnamed;

import androidx.work.impl.WorkDatabase;

public final class WorkForegroundUpdater {
    static {
        CoroutineKeys.tagWithPrefix("WMFgUpdater");
    }

    public final ForegroundNotifier foregroundNotifier;

    public final TaskExecutor taskExecutor;
    public final WorkSpecDao workSpecDao;

    /**
     * All three fields are final, so the collaborators are fixed for the updater's lifetime.
     */
    public WorkForegroundUpdater(WorkDatabase workDatabase,
            ForegroundNotifier foregroundNotifier,
            TaskExecutor taskExecutor) {
        this.foregroundNotifier = foregroundNotifier;
        this.taskExecutor = taskExecutor;
        workSpecDao = workDatabase.C();
    }

}
