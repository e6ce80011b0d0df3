/*
 * Bundles what a foreground-update step needs: the ForegroundNotifier and TaskExecutor passed in,
 * plus the WorkSpecDao fetched once from the given WorkDatabase at construction. It defines no
 * methods beyond its constructor.
 */
package unnamed;

import androidx.work.impl.WorkDatabase;
import androidx.work.impl.model.WorkSpecDao;
import androidx.work.impl.utils.taskexecutor.TaskExecutor;

public final class WorkForegroundUpdater {
    static {
        androidx.work.Logger.tagWithPrefix("WMFgUpdater");
    }

    public final ForegroundNotifier foregroundNotifier;

    public final TaskExecutor taskExecutor;
    public final WorkSpecDao workSpecDao;

    public WorkForegroundUpdater(WorkDatabase workDatabase,
            ForegroundNotifier foregroundNotifier,
            TaskExecutor taskExecutor) {
        this.foregroundNotifier = foregroundNotifier;
        this.taskExecutor = taskExecutor;
        workSpecDao = workDatabase.workSpecDao();
    }

}
