/*
 * Reads and writes time entries through a Room DAO holder, offering both flows and direct lookups.
 * The constructor wires three flows, each de-duplicated by an EntryComparator mode. One is the
 * DAO's entry stream combined with a clock flow and shared in this scope. The other two follow the
 * active entry with the latest start and with the earliest start, the first of these also as
 * LiveData. The lookups return the result of AsyncRunner.runBlocking, so the caller waits for the
 * query. Saving is launched on the IO dispatcher without waiting. Many short methods are other
 * names for the same few queries.
 */
package app.data.query;

import androidx.room.util.DBUtil;
import android.database.Cursor;

import androidx.lifecycle.FlowLiveDataConversions;
import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomSQLiteQuery;

import app.calendar2.TimeRange;
import app.data.adjustment.EntryQueryTask;
import app.di.AppContainer;
import app.model2.Project;
import app.model3.RoomTimeEntry;
import app.ui2.ActionSuspendLambda;

import com.sybemex.jiffy.data.entity.SummaryOnOwnersType;

import dao.DaoHolder;

import java.time.Instant;
import java.time.ZonedDateTime;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

import kotlin.collections.CollectionsKt;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;
import kotlinx.coroutines.JobKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.SharedFlow;
import kotlinx.coroutines.flow.SharingStarted;

public final class TimeEntryRepository implements CoroutineScope {
    /**
     * Re-queried whenever the time_entry table changes; a result is dropped when both its id and
     * its running state match the previous one.
     */
    public final Flow activeFlow;
    /**
     * Collects the flow while observed and keeps collecting for 5000 ms after the last observer
     * leaves.
     */
    public final LiveData activeLiveData;
    public final DaoHolder daoRoom;
    /**
     * De-duplicated on id alone, so a change in running state by itself does not emit.
     */
    public final Flow earliestFlow;
    /**
     * Replay count 0: a new subscriber gets only later emissions.
     */
    public final SharedFlow entriesFlow;
    /**
     * Main dispatcher plus a fresh Job. shareIn uses this repository as its scope, so sharing runs
     * on the main dispatcher, and nothing in this class cancels the Job.
     */
    public final CoroutineContext scope;
    public final String tag;

    public TimeEntryRepository(DaoHolder timeEntryRemoteSource) {
        Intrinsics.checkNotNullParameter(timeEntryRemoteSource, "daoRoom");
        this.daoRoom = timeEntryRemoteSource;
        this.tag = RoomTimeEntry.class.getSimpleName();
        this.scope = Dispatchers.getMain().plus(JobKt.Job(null));
        MutableStateFlow second = ClockFlows.secondsFlow;
        MutableStateFlow localDate = ClockFlows.localDateFlow;
        DaoHolder daoHolder = timeEntryRemoteSource;
        // Emits again whenever either the DAO stream or the clock flow emits, with
        // ActionSuspendLambda combining the two values.
        Flow scanned = FlowKt.combine(daoHolder.entryFlow(), second, new ActionSuspendLambda(1, null));
        // BOTH_NULL drops only a null that follows a null, so non-null results pass on every
        // emission.
        Flow entries = FlowKt.distinctUntilChanged(scanned, EntryComparator.BOTH_NULL);
        // Sharing stops 5 seconds after the last subscriber leaves. The replay value never
        // expires. Both durations are whole milliseconds.
        this.entriesFlow = FlowKt.shareIn(entries, this, SharingStarted.Companion.WhileSubscribed(5000L, Long.MAX_VALUE), 0);
        FlowKt.transformLatest(localDate, new DayEntriesFlow(0, this));
        // Acquired with 0 bound arguments because the SQL has no placeholders.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("Select * from time_entry where rowState = 'active' order by startEpoch desc limit 1", 0);
        // false means no transaction; the table list makes Room re-run the query when time_entry
        // changes.
        Flow createFlow = CoroutinesRoom.createFlow(daoHolder.database, false, new String[]{"time_entry"}, new EntryQueryTask(daoHolder, query, 7));
        this.activeFlow = FlowKt.distinctUntilChanged(createFlow, EntryComparator.ID_AND_FLAG_EQUAL);
        this.activeLiveData = FlowLiveDataConversions.asLiveData(this.activeFlow, EmptyCoroutineContext.INSTANCE, 5000L);
        RoomSQLiteQuery query2 = RoomSQLiteQuery.acquire("Select * from time_entry where rowState = 'active' order by startEpoch asc limit 1", 0);
        Flow createFlow2 = CoroutinesRoom.createFlow(daoHolder.database, false, new String[]{"time_entry"}, new EntryQueryTask(daoHolder, query2, 6));
        this.earliestFlow = FlowKt.distinctUntilChanged(createFlow2, EntryComparator.ID_EQUAL);
    }

    /**
     * Runs on the caller's thread after checking that it is not inside a suspending transaction.
     * Returns 0 when the cursor has no row, and the finally block closes the cursor and releases
     * the query even if reading fails.
     */
    public final int countEntries() {
        DaoHolder daoHolder = this.daoRoom;
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("Select count(*) from time_entry", 0);
        daoHolder.database.assertNotSuspendingTransaction();
        Cursor memory = DBUtil.query(daoHolder.database, query, false, null);
        int i = 0;
        try {
            if (memory.moveToFirst()) {
                i = memory.getInt(0);
            }
            return i;
        } finally {
            memory.close();
            query.release();
        }
    }

    /**
     * A null id returns null without querying.
     */
    public final RoomTimeEntry getEntry(UUID uuid) {
        if (uuid == null) {
            return null;
        }
        return (RoomTimeEntry) async.AsyncRunner.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> FindTimeEntryByIdKt.findTimeEntryById(this, uuid, (kotlin.coroutines.Continuation) c));
    }

    public final List getEntriesInRange(TimeRange timeRange) {
        Intrinsics.checkNotNullParameter(timeRange, "range");
        return (List) async.AsyncRunner.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> LoadTimeEntriesInRangeKt.loadTimeEntriesInRange(this, timeRange, (kotlin.coroutines.Continuation) c));
    }

    /**
     * A null owner id gives an empty list instead of a query.
     */
    public final List getEntriesForOwner(UUID uuid) {
        if (uuid != null) {
            return (List) async.AsyncRunner.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> FindActiveTimeEntriesByOwnerKt.findActiveTimeEntriesByOwner(this, uuid, (kotlin.coroutines.Continuation) c));
        }
        return CollectionsKt.emptyList();
    }

    public final RoomTimeEntry getLatestActive() {
        return (RoomTimeEntry) async.AsyncRunner.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> FindNewestActiveTimeEntryKt.findNewestActiveTimeEntry(this, (kotlin.coroutines.Continuation) c));
    }

    /** The running entry, or null when none runs. */
    public final RoomTimeEntry findRunning() {
        return (RoomTimeEntry) async.AsyncRunner.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> FindRunningTimeEntryKt.findRunningTimeEntry(this, (kotlin.coroutines.Continuation) c));
    }

    public final RoomTimeEntry getEarliestActive() {
        return (RoomTimeEntry) async.AsyncRunner.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> ReadCurrentTimeEntryKt.readCurrentTimeEntry(this, (kotlin.coroutines.Continuation) c));
    }

    public final RoomTimeEntry getActiveEntryFor(Project project) {
        Intrinsics.checkNotNullParameter(project, "owner");
        return (RoomTimeEntry) async.AsyncRunner.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> FindActiveEntryForOwnerKt.findActiveEntryForOwner(this, project, (kotlin.coroutines.Continuation) c));
    }

    /**
     * Converts both bounds to instants and hands them to the DAO; the flow is returned
     * uncollected.
     */
    public final Flow entriesBetween(ZonedDateTime zonedDateTime, ZonedDateTime zonedDateTime2) {
        Instant instant = zonedDateTime.toInstant();
        Intrinsics.checkNotNullExpressionValue(instant, "startTime.toInstant()");
        Instant instant2 = zonedDateTime2.toInstant();
        Intrinsics.checkNotNullExpressionValue(instant2, "stopTime.toInstant()");
        return this.daoRoom.entriesBetween(instant, instant2);
    }

    @Override
    public final CoroutineContext getCoroutineContext() {
        return this.scope;
    }

    /**
     * Sums millisInRangeNow over the owner's own entries in the range, then recurses into each
     * non-archived child. For example, a project with 60000 ms and one live child with 30000 ms
     * yields 90000. An archived child is skipped along with its whole subtree. Each level waits on
     * its own query.
     */
    public final long totalDuration(Project project, TimeRange timeRange) {
        UUID uuid = project.getUuid();
        Intrinsics.checkNotNullExpressionValue(uuid, "owner.id");
        long j = 0;
        for (RoomTimeEntry millisInRangeNow : (List<RoomTimeEntry>) async.AsyncRunner.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> new EntriesInRangeQuery(this, uuid, timeRange).run((kotlin.coroutines.Continuation) c))) {
            j += RoomTimeEntry.millisInRangeNow(millisInRangeNow, timeRange);
        }
        Iterator it = ((List) AppContainer.getSettingsViewModel().getChildren(project)).iterator();
        while (it.hasNext()) {
            Project project2 = (Project) it.next();
            if (!project2.archived) {
                j += totalDuration(project2, timeRange);
            }
        }
        return j;
    }

    public final void saveEntry(RoomTimeEntry roomTimeEntry) {
        Intrinsics.checkNotNullParameter(roomTimeEntry, "_roomTimeEntry");
        // Launched on GlobalScope with the IO dispatcher, so it returns before the save completes
        // and is not tied to this repository's Job.
        BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getIO(), CoroutineStart.DEFAULT, (scope, c) -> new PrepareAndSaveEntry(roomTimeEntry, this).prepareAndSave(c));
    }

    // The names callers use for the members above.
    public final RoomTimeEntry currentEntry() { return getEarliestActive(); }
    public final RoomTimeEntry current() { return getEarliestActive(); }
    public final RoomTimeEntry activeEntry() { return getEarliestActive(); }
    public final RoomTimeEntry getRunningEntry() { return findRunning(); }
    public final RoomTimeEntry running() { return findRunning(); }
    public final RoomTimeEntry latest() { return getLatestActive(); }
    public final RoomTimeEntry getLatest() { return getLatestActive(); }
    public final RoomTimeEntry find(UUID uuid) { return getEntry(uuid); }
    public final RoomTimeEntry findById(UUID uuid) { return getEntry(uuid); }
    public final RoomTimeEntry getById(UUID uuid) { return getEntry(uuid); }
    /**
     * Same as saveEntry, so it also returns before the write finishes.
     */
    public final void save(RoomTimeEntry entry) { saveEntry(entry); }
    /** The content provider's names: one owner's own entries in the range, or all entries in it. */
    public final List getTimeEntries(Project owner, TimeRange range) {
        // Unlike totalDuration, this returns only the owner's own entries, without its children's.
        return (List) async.AsyncRunner.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> new EntriesInRangeQuery(this, owner.getUuid(), range).run((kotlin.coroutines.Continuation) c));
    }
    public final List getTimeEntries(TimeRange range) { return getEntriesInRange(range); }
    public final List findByPeriod(TimeRange range) { return getEntriesInRange(range); }
    public final List findInRange(TimeRange range) { return getEntriesInRange(range); }
    public final List findEntries(TimeRange range) { return getEntriesInRange(range); }
    public final List entriesIn(TimeRange range) { return getEntriesInRange(range); }
    public final List inRange(TimeRange range) { return getEntriesInRange(range); }
    public final List getInRange(TimeRange range) { return getEntriesInRange(range); }

    /**
     * Reads from the app-wide export object rather than from the DAO.
     */
    public final SummaryOnOwnersType summaryOnOwnersType() {
        return AppContainer.getExport().getSummaryOnOwners();
    }
}
