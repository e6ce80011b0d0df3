package app.data.query;

import android.database.Cursor;

import eventloop.CoroutineScope;
import eventloop.DispatcherHolder;
import eventloop.JobHandle;
import eventloop.MainDispatcher;

import app.async.AsyncRunner;
import app.calendar2.TimeRange;
import app.channels.OverflowPolicy;
import app.coroutines.EmptyScopeContext;
import app.coroutines.ScopeContext;
import app.dao.DaoHolder;
import app.data.adjustment.EntryQueryTask;
import app.data.adjustment.TimeEntryRemoteSource;
import app.di.AppContainer;
import app.maps.MapSupport;
import app.model2.Project;
import app.model3.RoomTimeEntry;
import app.roomdb.Database;
import app.roomdb.QueryHandle;
import app.roomflow.FlowQueries;
import app.sharing.SharingConfig;
import app.time.TimeSpan;
import app.time.TimeUnitKind;
import app.ui2.ActionSuspendLambda;
import app.ui2.ResultHandler;
import app.util.EmptyListHolder;
import app.util.Preconditions;

import java.time.Instant;
import java.time.ZonedDateTime;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

import kotlinx.coroutines.flow.b0_2;
import kotlinx.coroutines.flow.e_2;
import kotlinx.coroutines.flow.f_2;
import kotlinx.coroutines.flow.g0_2;
import kotlinx.coroutines.flow.h0_2;
import kotlinx.coroutines.flow.k0_2;
import kotlinx.coroutines.flow.r0_2;
import kotlinx.coroutines.flow.u0_2;
import kotlinx.coroutines.flow.y_2;

import trace.ClickableBindings;

/**
 * Queries and flows over time entries, run in a scope made of the main dispatcher plus its own
 * job.
 */
public final class TimeEntryRepository implements CoroutineScope {
    public final f_2 activeFlow;
    public final androidx.lifecycle.k_2 activeLiveData;
    public final TimeEntryRemoteSource daoRoom;
    public final f_2 earliestFlow;
    public final b0_2 entriesFlow;
    public final ScopeContext scope;
    public final String tag;

    public TimeEntryRepository(TimeEntryRemoteSource timeEntryRemoteSource) {
        Preconditions.checkNotNullParameter(timeEntryRemoteSource, "daoRoom");
        this.daoRoom = timeEntryRemoteSource;
        this.tag = RoomTimeEntry.class.getSimpleName();
        kotlinx.coroutines.scheduling.d_2 defaultDispatcher = DispatcherHolder.DEFAULT;
        MainDispatcher dispatcher = kotlinx.coroutines.internal.o_2.a;
        JobHandle job = ClickableBindings.newJob();
        dispatcher.getClass();
        this.scope = ClickableBindings.plus(dispatcher, job);
        u0_2 second = ClockFlows.secondsFlow;
        u0_2 localDate = ClockFlows.localDateFlow;
        DaoHolder daoHolder = (DaoHolder) timeEntryRemoteSource;
        // The entries flow is fed together with the seconds tick, so it can emit again as time
        // passes.
        y_2 scanned = new y_2(daoHolder.entryFlow(), second, new ActionSuspendLambda(1, null));
        EntryComparator comparator = EntryComparator.BOTH_NULL;
        ClickableBindings.checkArity(2, comparator);
        e_2 entries = new e_2(scanned, comparator);
        int defaultValue = TimeSpan.DEFAULT;
        // Sharing stops 5 seconds after the last subscriber leaves. The replay value never
        // expires.
        long stopTimeout = AsyncRunner.toDuration(5, TimeUnitKind.SECONDS);
        long replayExpiration = TimeSpan.INFINITE;
        // Both durations are passed on as whole milliseconds.
        r0_2 cb = new r0_2(((int) stopTimeout & 1) == 1 && !TimeSpan.isInfinite(stopTimeout) ? stopTimeout >> 1 : TimeSpan.toLong(stopTimeout, TimeUnitKind.MILLISECONDS),
                ((int) replayExpiration & 1) == 1 && !TimeSpan.isInfinite(replayExpiration) ? replayExpiration >> 1 : TimeSpan.toLong(replayExpiration, TimeUnitKind.MILLISECONDS));
        SharingConfig transpose = ClickableBindings.configureSharing(entries, 0);
        g0_2 d2 = h0_2.a(0, transpose.bufferCapacity, (OverflowPolicy) transpose.overflow);
        ScopeContext sharingContext = (ScopeContext) transpose.context;
        f_2 store = (f_2) transpose.upstream;
        kotlinx.coroutines.internal.u_2 read = h0_2.a;
        AsyncRunner.launch(this, sharingContext, Preconditions.areEqual(cb, k0_2.a) ? 1 : 4, new kotlinx.coroutines.flow.x(cb, store, d2, read, null));
        this.entriesFlow = new b0_2(d2);
        AsyncRunner.observe(localDate, new DayEntriesFlow(this, null));
        // The newest active entry, by start time.
        QueryHandle query = QueryHandle.acquire("Select * from time_entry where rowState = 'active' order by startEpoch desc limit 1", 0);
        f_2 createFlow = FlowQueries.createFlow((Database) daoHolder.database, new String[]{"time_entry"}, new EntryQueryTask(daoHolder, query, 7));
        EntryComparator comparator2 = EntryComparator.ID_AND_FLAG_EQUAL;
        ClickableBindings.checkArity(2, comparator2);
        // The flow is wrapped only if it is not already one using this comparator and the default
        // key, which avoids a double wrap.
        if (!(createFlow instanceof e_2) || (entries = (e_2) createFlow).r != kotlinx.coroutines.flow.j_2.r || entries.s != comparator2) {
            entries = new e_2(createFlow, comparator2);
        }
        this.activeFlow = entries;
        this.activeLiveData = MapSupport.asLiveData((f_2) entries);
        // The oldest active entry. Its ids alone are compared, so a change in the running flag
        // does not emit.
        QueryHandle query2 = QueryHandle.acquire("Select * from time_entry where rowState = 'active' order by startEpoch asc limit 1", 0);
        f_2 createFlow2 = FlowQueries.createFlow((Database) daoHolder.database, new String[]{"time_entry"}, new EntryQueryTask(daoHolder, query2, 6));
        EntryComparator comparator3 = EntryComparator.ID_EQUAL;
        ClickableBindings.checkArity(2, comparator3);
        if (!(createFlow2 instanceof e_2) || (entries = (e_2) createFlow2).r != kotlinx.coroutines.flow.j_2.r || entries.s != comparator3) {
            entries = new e_2(createFlow2, comparator3);
        }
        this.earliestFlow = entries;
    }

    /**
     * Runs on the calling thread. An empty result gives 0.
     */
    public final int countEntries() {
        DaoHolder daoHolder = (DaoHolder) this.daoRoom;
        daoHolder.getClass();
        QueryHandle query = QueryHandle.acquire("Select count(*) from time_entry", 0);
        ((Database) daoHolder.database).assertNotSuspending();
        Cursor memory = ClickableBindings.query((Database) daoHolder.database, query);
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

    public final RoomTimeEntry getEntry(UUID uuid) {
        // A null id returns null without querying.
        if (uuid == null) {
            return null;
        }
        return (RoomTimeEntry) AsyncRunner.runSync(EmptyScopeContext.INSTANCE, new FindTimeEntryById(this, uuid, null));
    }

    public final List getEntriesInRange(TimeRange timeRange) {
        Preconditions.checkNotNullParameter(timeRange, "range");
        return (List) AsyncRunner.runSync(EmptyScopeContext.INSTANCE, new LoadTimeEntriesInRange(this, timeRange, null));
    }

    public final List getEntriesForOwner(UUID uuid) {
        // A null owner gets an empty list without querying.
        if (uuid != null) {
            return (List) AsyncRunner.runSync(EmptyScopeContext.INSTANCE, new FindActiveTimeEntriesByOwner(this, uuid, null));
        }
        return EmptyListHolder.INSTANCE;
    }

    public final RoomTimeEntry getLatestActive() {
        return (RoomTimeEntry) AsyncRunner.runSync(EmptyScopeContext.INSTANCE, new FindNewestActiveTimeEntry(this, null));
    }

    public final RoomTimeEntry getEarliestActive() {
        return (RoomTimeEntry) AsyncRunner.runSync(EmptyScopeContext.INSTANCE, new ReadCurrentTimeEntry(this, null));
    }

    public final RoomTimeEntry getActiveEntryFor(Project project) {
        Preconditions.checkNotNullParameter(project, "owner");
        return (RoomTimeEntry) AsyncRunner.runSync(EmptyScopeContext.INSTANCE, new FindActiveEntryForOwner(this, project, null));
    }

    public final ResultHandler entriesBetween(ZonedDateTime zonedDateTime, ZonedDateTime zonedDateTime2) {
        // Converting to instants makes the range independent of the two zones.
        Instant instant = zonedDateTime.toInstant();
        Preconditions.checkNotNullValue(instant, "startTime.toInstant()");
        Instant instant2 = zonedDateTime2.toInstant();
        Preconditions.checkNotNullValue(instant2, "stopTime.toInstant()");
        return ((DaoHolder) this.daoRoom).entriesBetween(instant, instant2);
    }

    @Override
    public final ScopeContext getCoroutineContext() {
        return this.scope;
    }

    /**
     * Adds the owner's time in the range to its non-archived children's totals, recursively. An
     * archived child's whole subtree is left out.
     */
    public final long totalDuration(Project project, TimeRange timeRange) {
        UUID uuid = project.getUuid();
        Preconditions.checkNotNullValue(uuid, "owner.id");
        long j = 0;
        for (RoomTimeEntry millisInRangeNow : (List<RoomTimeEntry>) AsyncRunner.runSync(EmptyScopeContext.INSTANCE, new EntriesInRangeQuery(this, uuid, timeRange, null))) {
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
        Preconditions.checkNotNullParameter(roomTimeEntry, "_roomTimeEntry");
        // Saving runs in the background, so this returns before the entry is stored.
        AsyncRunner.runAsync(new PrepareAndSaveEntry(roomTimeEntry, this, null));
    }
}
