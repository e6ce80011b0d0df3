/*
 * Cancels one unit of work, identified by its UUID, inside a database transaction, then has
 * JobSchedulers schedule against the same configuration, database and schedulers.
 */
package unnamed;

import java.util.UUID;

public final class CancelByIdRunnable extends CancelWorkTask {
    public final WorkRuntime workSpec;
    public final UUID workId;
    public CancelByIdRunnable(WorkRuntime spec, UUID uuid) {
        super();
        workSpec = spec;
        workId = uuid;
    }
    @Override
    public final void execute() {
        WorkRuntime spec = this.workSpec;
        JobDatabase database = spec.database;
        database.begin();
        try {
            CancelWorkTask.cancel(spec, workId.toString());
            // This is reached only if cancel returns normally; an exception skips it and the
            // schedule call, while end() in the finally still runs.
            database.markSuccessful();
        } finally {
            database.end();
        }
        JobSchedulers.schedule(spec.configuration, spec.database, spec.schedulers);
    }
}
