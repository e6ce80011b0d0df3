/*
 * Serves two roles that share the same three fields, depending on which constructor ran. Built
 * from a worker Class, it holds a UUID, a Config spec and a tag set containing the class name;
 * buildWorkSpec needs this form. Built from a DatabaseHandle, it holds the handle, an in-use
 * AtomicBoolean and a LazyValue for a shared compiled statement; getWorkDatabase and
 * releaseDatabase need that form. Callers pair each getWorkDatabase with releaseDatabase, so the
 * shared statement can be handed out again.
 */
package unnamed;

import java.io.Serializable;
import java.util.LinkedHashSet;
import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class WorkRequestHolder {
    public Object workId;
    public Object workSpecState;
    public final Serializable lazyDatabase;

    public WorkRequestHolder(Class cls) {
        UUID randomUUID = UUID.randomUUID();
        randomUUID.getClass();
        this.workId = randomUUID;
        // The initial spec carries the new id as a string and the worker's class name; most other
        // settings start at 0, false or null.
        this.workSpecState = new Config(Objects.requireNonNull(((UUID) this.workId).toString()), 0, cls.getName(), null, null, null, 0, 0, 0, null, 0, 0, 0, 0, 0, 0, false, 0, 0, 1048570, 0);
        // Sized for the single tag added below, the worker class name.
        LinkedHashSet k = new LinkedHashSet(MapsUtil.mapCapacity(1));
        String[] elements = new String[]{cls.getName()};
        ArrayUtil.toCollection(elements, k);
        this.lazyDatabase = k;
    }

    public final SqlStatement getWorkDatabase() {
        DatabaseHandle databaseHandle = (DatabaseHandle)this.workId;
        databaseHandle.assertNotMainThread();
        // compareAndSet lets only one caller at a time take the shared statement. Anyone who finds
        // it taken gets a new statement compiled from getWorkName's SQL.
        if (((AtomicBoolean)this.workSpecState).compareAndSet(false, true)) {
            return (SqlStatement)((LazyValue)this.lazyDatabase).getValue();
        }
        String sql = this.getWorkName();
        databaseHandle.getClass();
        databaseHandle.assertNotMainThread();
        databaseHandle.assertNotSuspendingTransaction();
        return databaseHandle.getOpenHelper().getWritableDatabase().compileStatement(sql);
    }

    public final WorkRequestInfo buildWorkSpec() {
        WorkRequestInfo request = this.createWorkSpec();
        WorkConstraints constraints = ((Config)this.workSpecState).constraints;
        // True when content URI triggers are set or battery-not-low, charging or device-idle is
        // required; only network and storage constraints are left out of this check.
        boolean hasUnsupportedConstraints = !(constraints.contentUriTriggers.isEmpty() && !constraints.requiresBatteryNotLow && !constraints.requiresCharging && !constraints.requiresDeviceIdle);
        Config config = (Config)this.workSpecState;
        // An expedited spec that has any of those constraints is rejected.
        if (!(!config.expedited || !hasUnsupportedConstraints)) {
            SwitchDispatch.throwIllegalArgumentMessage("Expedited jobs only support network and storage constraints");
            return null;
        }
        config = (Config)this.workSpecState;
        // An expedited spec is also rejected if it has any positive delay; for example, an
        // initialDelay of 1000 fails here.
        if (config.expedited && config.initialDelay > 0L) {
            SwitchDispatch.throwIllegalArgumentMessage("Expedited jobs cannot be delayed");
            return null;
        }
        // The request is built from the current spec first; only then are the id and spec renewed,
        // so the next build gets a different id.
        UUID newId = UUID.randomUUID();
        newId.getClass();
        this.workId = newId;
        String idString = newId.toString();
        idString.getClass();
        config = (Config)this.workSpecState;
        String workerClassName = config.workerClassName;
        int state = config.state;
        String inputMergerClassName = config.inputMergerClassName;
        Object emptyData = WorkData.EMPTY;
        WorkData input = new WorkData(config.input);
        WorkData output = new WorkData(config.output);
        long initialDelay = config.initialDelay;
        long intervalDuration = config.intervalDuration;
        long flexDuration = config.flexDuration;
        Object noConstraints = WorkConstraints.NONE;
        WorkConstraints constraintsCopy = config.constraints;
        constraintsCopy.getClass();
        // The next spec gets its own WorkConstraints instance, built with the same values, instead
        // of sharing the previous one.
        constraintsCopy = new WorkConstraints(constraintsCopy.requiredNetworkType, constraintsCopy.requiresCharging, constraintsCopy.requiresDeviceIdle, constraintsCopy.requiresBatteryNotLow, constraintsCopy.requiresStorageNotLow, constraintsCopy.contentTriggerUpdateDelay, constraintsCopy.contentTriggerMaxDelay, constraintsCopy.contentUriTriggers);
        this.workSpecState = new Config(idString, state, workerClassName, inputMergerClassName, input, output, initialDelay, intervalDuration, flexDuration, constraintsCopy, config.runAttemptCount, config.backoffPolicy, config.backoffDelayDuration, config.lastEnqueueTime, config.minimumRetentionDuration, config.scheduleRequestedAt, config.expedited, config.outOfQuotaPolicy, config.periodCount, 524288, 0);
        return request;
    }

    public final void releaseDatabase(SqlStatement database) {
        database.getClass();
        // Compared by identity: only the shared statement clears the in-use flag, and statements
        // compiled on demand are left alone.
        if (database == ((LazyValue)this.lazyDatabase).getValue()) {
            ((AtomicBoolean)this.workSpecState).set(false);
            return;
        }
    }

    public abstract WorkRequestInfo createWorkSpec();

    public abstract String getWorkName();

    public WorkRequestHolder(DatabaseHandle database) {
        database.getClass();
        this.workId = database;
        this.workSpecState = new AtomicBoolean(false);
        // The shared statement is created only on the first getValue call.
        LazyValue lazy = new LazyValue(new IndexedLambda(this, (byte)18));
        this.lazyDatabase = lazy;
    }
}
