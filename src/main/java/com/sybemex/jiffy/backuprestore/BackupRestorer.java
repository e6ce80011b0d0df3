/*
 * Restores a backup in one blocking pass. It first saves the embedded preferences object and runs
 * the clearing steps, then imports each non-null section in a fixed order, with owners before time
 * entries and time entries before surroundings and work times. Each section is mapped from its
 * Transfer type to the stored model and written through the matching AppContainer repository or
 * DAO. Time entries are converted by toRoomTimeEntry, and surroundings are written with raw
 * inserts in saveSurroundings. The queue result is Boolean.TRUE on success, or Boolean.FALSE after
 * any Throwable, which is logged.
 */
package com.sybemex.jiffy.backuprestore;

import android.graphics.Color;

import async.AsyncRunner;

import kotlin.collections.CollectionsKt;
import kotlin.coroutines.EmptyCoroutineContext;

import com.sybemex.jiffy.mediate.JUID;
import com.sybemex.jiffy.mediate.Status;
import com.sybemex.jiffy.newsync.TransferBalanceAdjustment;
import com.sybemex.jiffy.newsync.TransferBaseWorkTime;
import com.sybemex.jiffy.newsync.TransferCompensationPoint;
import com.sybemex.jiffy.newsync.TransferDayStart;
import com.sybemex.jiffy.newsync.TransferOverrideWorkTime;
import com.sybemex.jiffy.newsync.TransferSettings;
import com.sybemex.jiffy.newsync.TransferSurrounding;
import com.sybemex.jiffy.newsync.TransferTimeOwner;
import com.sybemex.jiffy.newsync.TransferWorkTimeAdjustment;

import app.data.adjustment.DayStartDao;

import unnamed.CalendarUtils;

import app.di.AppContainer;

import java.util.ArrayList;
import java.util.List;

import app.contract.EntryQueryHelper;
import app.data.query.PrepareAndSaveEntry;
import app.db.EntryLocationRowMapper;
import app.db.ValueCollector;
import app.model2.DataQueries;
import app.model2.GeoPoint;
import app.model3.RoomJiffyTime;
import app.model3.RoomTimeEntry;
import app.ui2.PreferenceRepository;
import app.util.AppUtils;
import com.sybemex.jiffy.newsync.TransferTimeEntry;
import java.time.Instant;
import kotlin.coroutines.Continuation;

import app.util.Log2;

import app.model2.DayId;
import app.model2.Project;

import actions.SwitchedFactory;

import app.model3.BalanceAdjustment;
import app.model3.DayStart;
import app.model3.Preference;
import app.model3.WorkTimeAdjustment;

import app.billing.DayStartRepository;
import app.billing.PreferenceStore;

import app.data.query.ReloadEntriesJob;

import app.sync.SyncMapper;

import tasks.TaskQueue;
import tasks.TaskQueueImpl;


import tree.TreeUtils;

/**
 * Replaces the app's data with the contents of a JsonBackup$BackupJson. All existing stores are
 * cleared first, then each section is imported.
 */
public final class BackupRestorer extends TaskQueue {

    /**
     * Any section of the parsed backup may be null, and a null section is skipped during import.
     */
    public final JsonBackup$BackupJson backup;
    /**
     * Tag for the progress log lines; the error path logs with the same literal written out.
     */
    public final String tag;


    public BackupRestorer(JsonBackup$BackupJson backup) {
        this.backup = backup;
        tag = "JRestore";
    }

    @Override
    public final void run() {
        // A single try covers everything, so the first failure skips all later sections, and
        // whatever was already cleared or imported stays as it is.
        try {
            // The backup's own preferences object is saved before anything is cleared.
            if (backup.preferences != null) backup.preferences.save();

            // The cached view of time entries is dropped, then the stored entries are deleted, and
            // then ReloadEntriesJob runs to completion on the calling thread.
            AppContainer.getTimeEntryViewModel().clearCache();
            AppContainer.getTimeEntry().deleteAll();
            AsyncRunner.runBlocking(EmptyCoroutineContext.INSTANCE, (kotlin.jvm.functions.Function2) (scope, cont) -> new ReloadEntriesJob(AppContainer.getTimeEntryRepo()).run((kotlin.coroutines.Continuation) cont));
            // These clearing steps run synchronously, because now() returns only after each queued
            // task has run.
            new TaskQueueImpl(new SwitchedFactory(6)).now();
            new TaskQueueImpl(new SwitchedFactory(5)).now();
            //Clear work times and work time adjustments
            AppContainer.getFallback().items.clear();
            new TaskQueueImpl(new SwitchedFactory(17)).now();
            AppContainer.getSummary().deleteAll();
            AppContainer.getArchive().deleteAll();

            if (backup.settings != null) {
                for (TransferSettings setting : backup.settings) {
                    Log2.info("Prefs", setting.toString());
                }
                // The store is emptied with clearPurchases and then filled from the backup's name
                // and value pairs through replacePurchases.
                AppContainer.getExport().clearPurchases();
                PreferenceStore preferenceStore = AppContainer.getExport();
                ArrayList<Preference> preferences = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(backup.settings, 10));
                for (TransferSettings transferPrefEntity : backup.settings) {
                    preferences.add(new Preference(transferPrefEntity.getName(), transferPrefEntity.getValue()));
                }
                preferenceStore.replacePurchases(preferences);
            }
            if (backup.dayStarts != null) {
                DayStartRepository dayStartRepository = AppContainer.getTimeEntry();
                List<DayStart> dayStartList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(backup.dayStarts, 10));
                for (TransferDayStart transferDayStart : backup.dayStarts) {
                    // The transfer's zoneName becomes the DayStart zone id, the last constructor
                    // argument.
                    dayStartList.add(new DayStart(
                            transferDayStart.zoneOffset,
                            transferDayStart.startOfDay,
                            transferDayStart.lastChanged,
                            new DayId(transferDayStart.dayId),
                            transferDayStart.zoneName));
                }
                ((DayStartDao) dayStartRepository.dayStartDao).insertAll(dayStartList);
            }
            if (backup.timeOwners != null) {
                // TreeUtils.toOrderedList decides the save order of the owners, and each owner is
                // saved separately through the settings view model.
                for (TransferTimeOwner transferEntry : (List<TransferTimeOwner>) TreeUtils.toOrderedList(backup.timeOwners)) {
                    Status status = transferEntry.status;
                    // archived owners stay present, any other non-active status is stored as removed
                    int rowState = status == Status.ACTIVE || status == Status.ARCHIVED ? 1 : 2;
                    AppContainer.getSettingsViewModel().saveProject(new Project(
                            JUID.fromString(transferEntry.id),
                            transferEntry.lastChanged,
                            rowState,
                            JUID.fromString(transferEntry.parentId),
                            transferEntry.name,
                            Color.parseColor(transferEntry.color),
                            transferEntry.status == Status.ARCHIVED,
                            transferEntry.workTimeGroup,
                            JUID.fromString(transferEntry.sharedFromId)));
                }
            }
            Log2.info(tag, "Start importing entries");
            if (backup.timeEntries != null) {
                for (TransferTimeEntry transferEntry : backup.timeEntries) {
                    // Each entry is converted and saved in its own blocking call, so entries are
                    // written one at a time in backup order.
                    RoomTimeEntry entry = toRoomTimeEntry(transferEntry);
                    AsyncRunner.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) ->
                            new PrepareAndSaveEntry(entry, AppContainer.getTimeEntryRepo()).prepareAndSave((Continuation) continuation));
                }
            }
            Log2.info(tag, "Start importing surroundings");
            if (backup.timeEntryLocations != null) {
                // saveSurroundings casts every element of this List<Object> back to GeoPoint, so
                // SyncMapper.toSurroundingArea has to yield GeoPoint objects or the cast throws.
                List<Object> surroundingAreas = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(backup.timeEntryLocations, 10));
                for (TransferSurrounding transferSurrounding : backup.timeEntryLocations) {
                    surroundingAreas.add(SyncMapper.toSurroundingArea(transferSurrounding));
                }
                // All surroundings are inserted in one queued task, and the thread waits for it to
                // finish.
                new TaskQueueImpl(() -> saveSurroundings(surroundingAreas)).now();
            }


            Log2.info(tag, "flush entries");

            Log2.info(tag, "Start importing base work times");
            if (backup.baseWorkTimes != null) {
                for (TransferBaseWorkTime baseWorkTime : backup.baseWorkTimes) {
                    // Each base work time is mapped with SyncMapper.toWorkTime, and the command
                    // returned by addEntry is executed at once.
                    AppContainer.getFallback().addEntry(SyncMapper.toWorkTime(baseWorkTime)).execute();
                }
            }
            Log2.info(tag, "Start importing override work times");
            if (backup.overrideWorkTimes != null) {
                for (TransferOverrideWorkTime overrideWorkTime : backup.overrideWorkTimes) {
                    // Override work times become WorkTimeAdjustment rows without a note, and their
                    // day comes from converting startTime to a calendar.
                    AppContainer.getArchive().invalidateIfChanged(new WorkTimeAdjustment(
                            overrideWorkTime.getWorkTimeGroupId(),
                            overrideWorkTime.getDuration(),
                            overrideWorkTime.getLastChanged(),
                            new DayId(CalendarUtils.toCalendar(overrideWorkTime.getStartTime())),
                            null));
                }
            }
            Log2.info(tag, "Start importing work time overrides");
            if (backup.workTimeAdjustments != null) {
                for (TransferWorkTimeAdjustment workTime : backup.workTimeAdjustments) {
                    // Work time adjustments go through the same archive call but keep their own
                    // dayId and note.
                    AppContainer.getArchive().invalidateIfChanged(new WorkTimeAdjustment(
                            workTime.getWorkTimeGroupId(),
                            workTime.getDuration(),
                            workTime.getLastChanged(),
                            new DayId(workTime.getDayId()),
                            workTime.getNote()));
                }
            }
            Log2.info(tag, "Start importing compensation points");
            if (backup.compensationPoints != null) {
                for (TransferCompensationPoint compensationPoint : backup.compensationPoints) {
                    // Compensation points become balance adjustments whose work time group is
                    // fixed at 1 and whose day comes from the point's time.
                    AppContainer.getSummary().invalidateIfChanged(new BalanceAdjustment(
                            new DayId(CalendarUtils.toCalendar(compensationPoint.time)),
                            1,
                            compensationPoint.adjustment,
                            compensationPoint.type,
                            compensationPoint.note,
                            compensationPoint.lastChanged));
                }
            }
            Log2.info(tag, "Start importing balance adjustments");
            if (backup.balanceAdjustments != null) {
                for (TransferBalanceAdjustment balanceAdjustment : backup.balanceAdjustments) {
                    // Balance adjustments keep their own dayId and work time group.
                    AppContainer.getSummary().invalidateIfChanged(new BalanceAdjustment(
                            new DayId(balanceAdjustment.dayId),
                            balanceAdjustment.getWorkTimeGroupId(),
                            balanceAdjustment.adjustment,
                            balanceAdjustment.type,
                            balanceAdjustment.note,
                            balanceAdjustment.lastChanged));
                }
            }

            Log2.info(tag, "restore finished");
            // Success is reported only after every present section has been written.
            finish(Boolean.TRUE);
        } catch (Throwable t) {
            Log2.errorWithThrowable("JRestore", "Error restoring backup", t);
            finish(Boolean.FALSE);
        }
    }

    /**
     * The stored form of a backed-up entry. A stop time of -1 marks a running entry.
     */
    public static RoomTimeEntry toRoomTimeEntry(TransferTimeEntry entry) {
        // A stop time of exactly -1 gives a null stop; any other value, for example 5000, is kept
        // together with its stop time zone.
        RoomJiffyTime stop = entry.getStopTime() == -1L ? null : new RoomJiffyTime(entry.getStopTime(), entry.getStopTimeZone());
        // Deleted entries get rowState 2 and all others get 1; lastChanged is read as epoch
        // milliseconds into an Instant, and the destination is always Unknown.
        return new RoomTimeEntry(JUID.fromString(entry.getId()), entry.isDeleted() ? 2 : 1, false,
                Instant.ofEpochMilli(entry.getLastChanged()), app.model3.Destination.Unknown,
                new RoomJiffyTime(entry.getStartTime(), entry.getStartTimeZone()), stop,
                JUID.fromString(entry.getOwnerId()), entry.getLocked(), entry.getNote());
    }

    /**
     * Inserts every surrounding area into jiffy_surroundings, with the columns its row mapper reads.
     */
    public static Object saveSurroundings(List<Object> areas) {
        // The query helper is reached by casting DataQueries.database to PreferenceRepository.
        EntryQueryHelper queries = ((PreferenceRepository) DataQueries.database).queries;
        // The insert statement is built once from the row mapper's column list and reused for
        // every area, so the named parameters below have to match those columns.
        String query = AppUtils.buildInsertQuery("jiffy_surroundings", EntryLocationRowMapper.columns2);
        for (Object area : areas) {
            GeoPoint point = (GeoPoint) area;
            ValueCollector params = new ValueCollector();
            // Each UUID is stored as two longs, its most and least significant bits, in the M and
            // L columns.
            params.add(-5, point.getUuid().getMostSignificantBits(), "uuidM");
            params.add(-5, point.getUuid().getLeastSignificantBits(), "uuidL");
            params.add(4, point.rowState, "rowState");
            params.add(16, point.local, "local");
            params.add(-5, point.lastChanged, "lastChanged");
            params.add(-5, point.lastSaved, "serverTimeStamp");
            params.add(-5, point.locationUuid.getMostSignificantBits(), "entryUuidM");
            params.add(-5, point.locationUuid.getLeastSignificantBits(), "entryUuidL");
            params.add(8, point.longitude, "longitude");
            params.add(8, point.latitude, "latitude");
            params.add(6, point.accuracy, "accuracy");
            queries.execute(query, params);
        }
        // The constant true is the task's result, so an empty list inserts nothing and still
        // returns true.
        return true;
    }
}
