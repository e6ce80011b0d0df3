/*
 * Reads the exported stores one after another: projects, preferences, time entries, surroundings,
 * base work times, work time adjustments, balance adjustments, day starts and purchases. Each row
 * is converted to its Transfer counterpart, and the assembled backup is passed to finish. Some
 * sources come from task queues and some from repositories run through blocking coroutines, while
 * two tables are read with hand-written Room queries over a cursor. Projects and surroundings drop
 * rows whose rowState is 2, and projects are further limited to the subtrees under parentless
 * roots. The steps share only local lists.
 */
package com.sybemex.jiffy.backuprestore;

import android.database.Cursor;

import async.AsyncRunner;

import app.sort.Checks;

import kotlin.collections.CollectionsKt;

import com.sybemex.jiffy.mediate.JUID;
import com.sybemex.jiffy.newsync.MetaTransfer;
import com.sybemex.jiffy.newsync.TransferBalanceAdjustment;
import com.sybemex.jiffy.newsync.TransferBaseWorkTime;
import com.sybemex.jiffy.newsync.TransferDayStart;
import com.sybemex.jiffy.newsync.TransferPurchase;
import com.sybemex.jiffy.newsync.TransferSettings;
import com.sybemex.jiffy.newsync.TransferSurrounding;
import com.sybemex.jiffy.newsync.TransferTimeEntry;
import com.sybemex.jiffy.newsync.TransferTimeOwner;
import com.sybemex.jiffy.newsync.TransferWorkTimeAdjustment;

import kotlin.coroutines.EmptyCoroutineContext;

import androidx.room.util.CursorUtil;

import app.data.adjustment.DayStartDao;
import app.data.adjustment.WorkTimeAdjustmentDao;

import androidx.room.util.DBUtil;

import app.di.AppContainer;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import app.model2.DayId;
import app.model2.GeoPoint;
import app.model2.Project;
import app.model2.WorkDay;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import actions.SwitchedFactory;

import app.model3.BalanceAdjustment;
import app.model3.DayStart;
import app.model3.Preference;
import app.model3.PurchaseItem;
import app.model3.RoomTimeEntry;
import app.model3.WorkTimeAdjustment;

import app.billing.PurchaseQueryCoroutine;
import app.billing.PurchaseRepository;


import app.data.query.AllTimeEntriesQuery;
import app.data.query.TimeEntryRepository;

import tasks.TaskQueue;
import tasks.TaskQueueImpl;

import tree.TreeUtils;

/**
 * Gathers every backed-up table into one JsonBackup$BackupJson and hands it to finish. Each query
 * and coroutine is awaited in turn, so the whole run blocks until the last one returns.
 */
public final class BackupCreator extends TaskQueue {

    /**
     * Blocks at every source in turn; an exception from any read leaves run before finish is
     * reached, so no partial backup is handed on.
     */
    @Override
    public final void run() {
        // The queued task's result is cast unchecked, and a null result is treated as an empty
        // project list rather than as an error.
        List<Project> projectEntities = (List<Project>) new TaskQueueImpl(new SwitchedFactory(8)).now();
        if (projectEntities != null) {
            List<Project> activeProjects = new ArrayList<>();
            for (Project projectEntity : projectEntities) {
                // state 2 marks a removed row
                if (!Checks.equal(projectEntity.rowState, 2)) {
                    activeProjects.add(projectEntity);
                }
            }
            projectEntities = activeProjects;
        } else {
            projectEntities = (List) CollectionsKt.emptyList();
        }
        // A fresh MetaTransfer is built with no arguments, and nothing below fills it in.
        MetaTransfer metaTransfer = new MetaTransfer();
        List<Preference> preferences = AppContainer.getExport().prefsDao.getAll();
        // collectionSizeOrDefault returns a Collection's size, so each target list is presized to
        // its source count and 10 is used only for non-collections.
        List<TransferSettings> transferSettings = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(preferences, 10));
        for (Preference preference : preferences) {
            transferSettings.add(new TransferSettings(preference));
        }
        // Roots are projects whose parentUuid equals JUID.nullUUID, and only these start a subtree
        // walk.
        List<Project> ownerEntities = new ArrayList<>();
        for (Project projectEntity : projectEntities) {
            if (Objects.equals(projectEntity.parentUuid, JUID.nullUUID)) {
                ownerEntities.add(projectEntity);
            }
        }
        List<Project> result = new ArrayList<>();

        // Each root's subtree is collected from the already filtered list, so removed projects are
        // not available to the walk, and subtrees are appended root by root in the order the roots
        // appear.
        for (Iterator<Project> mutableIterator = ownerEntities.iterator(); mutableIterator.hasNext();) {
            Project nextItem = mutableIterator.next();
            CollectionsKt.addAll(result, TreeUtils.collectSubtree(nextItem, projectEntities));
        }
        List<TransferTimeOwner> transferOwners = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(result, 10));
        for (Project ownerEntity : result) {
            transferOwners.add(new TransferTimeOwner(ownerEntity));
        }
        List<TransferTimeOwner> timeOwners = CollectionsKt.toList(transferOwners);
        TimeEntryRepository timeEntryRepository = AppContainer.getTimeEntryRepo();
        AllTimeEntriesQuery timeEntriesQuery = new AllTimeEntriesQuery(timeEntryRepository);
        EmptyCoroutineContext context = EmptyCoroutineContext.INSTANCE;
        // runBlocking holds this thread until AllTimeEntriesQuery completes; the lambda hands the
        // runner's continuation straight to the query's suspend run. Entries are exported without
        // a rowState filter.
        List<RoomTimeEntry> entries = (List<RoomTimeEntry>) AsyncRunner.runBlocking(context, (scope, continuation) -> timeEntriesQuery.run((kotlin.coroutines.Continuation) continuation));
        List<TransferTimeEntry> timeEntries = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(entries, 10));
        for (RoomTimeEntry entry : entries) {
            timeEntries.add(new TransferTimeEntry(entry));
        }
        // The same removed-row rule as for projects is applied to the surroundings.
        List<GeoPoint> surroundings = (List<GeoPoint>) new TaskQueueImpl(new SwitchedFactory(9)).now();
        List<GeoPoint> activeSurroundings = new ArrayList<>();
        for (GeoPoint geoPoint : surroundings) {
            if (!Checks.equal(geoPoint.rowState, 2)) {
                activeSurroundings.add(geoPoint);
            }
        }
        List<TransferSurrounding> transferSurroundings = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(activeSurroundings, 10));
        for (GeoPoint it : activeSurroundings) {
            transferSurroundings.add(new TransferSurrounding(it));
        }
        // The fallback's items are cast to ArrayList and read in place, and each WorkDay becomes
        // one TransferBaseWorkTime.
        ArrayList<WorkDay> workDays = (ArrayList<WorkDay>) AppContainer.getFallback().items;
        List<TransferBaseWorkTime> baseWorkTimes = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(workDays, 10));
        for (WorkDay baseWorkTime : workDays) {
            baseWorkTimes.add(new TransferBaseWorkTime(baseWorkTime));
        }

        WorkTimeAdjustmentDao workTimeAdjustmentDao = AppContainer.getArchive().dao;
        // The query takes no bind arguments, and rows come back ordered by dayId and then
        // schedule, an order the export keeps.
        RoomSQLiteQuery adjustmentQuery = RoomSQLiteQuery.acquire("SELECT * FROM work_time_adjustment ORDER BY dayId, schedule", 0);
        RoomDatabase adjustmentDatabase = workTimeAdjustmentDao.database;
        // Room throws here if this blocking read runs inside a suspending transaction.
        adjustmentDatabase.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(adjustmentDatabase, adjustmentQuery, false, null);
        ArrayList<WorkTimeAdjustment> adjustments;
        try {
            // Column indexes are looked up by name once, so a missing column throws before any row
            // is read.
            int dayIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "dayId");
            int scheduleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "schedule");
            int expectedWorkTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "newExpectedWorkTime");
            int noteIndex = CursorUtil.getColumnIndexOrThrow(cursor, "note");
            int lastChangedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lastChanged");
            adjustments = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                DayId dayId = new DayId(cursor.getInt(dayIdIndex));
                int schedule = cursor.getInt(scheduleIndex);
                long newExpectedWorkTime = cursor.getLong(expectedWorkTimeIndex);
                // Only note is checked for SQL NULL; the other columns are read as primitives.
                String note = cursor.isNull(noteIndex) ? null : cursor.getString(noteIndex);
                long lastChanged = cursor.getLong(lastChangedIndex);
                // The constructor order differs from the column order: schedule and expected work
                // time come first, then lastChanged, dayId and note.
                adjustments.add(new WorkTimeAdjustment(schedule, newExpectedWorkTime, lastChanged, dayId, note));
            }
        } finally {
            // Closing the cursor and releasing the pooled query happen even when reading fails, so
            // the RoomSQLiteQuery always goes back to Room's pool.
            cursor.close();
            adjustmentQuery.release();
        }
        List<TransferWorkTimeAdjustment> workTimeAdjustments = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(adjustments, 10));
        for (WorkTimeAdjustment adjustment : adjustments) {
            workTimeAdjustments.add(new TransferWorkTimeAdjustment(adjustment));
        }

        // Balance adjustments are taken as the summary DAO returns them, with no filtering.
        List<BalanceAdjustment> balanceAdjustmentList = (List<BalanceAdjustment>) AppContainer.getSummary().dao.getAll();
        List<TransferBalanceAdjustment> balanceAdjustments = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(balanceAdjustmentList, 10));
        for (BalanceAdjustment it : balanceAdjustmentList) {
            balanceAdjustments.add(new TransferBalanceAdjustment(it));
        }

        DayStartDao dayStartDao = AppContainer.getDatabase().getDayStartDao();
        // With 0 bound as the single argument, the filter dayId>=0 leaves out any row with a
        // negative dayId, such as -1.
        RoomSQLiteQuery dayStartQuery = RoomSQLiteQuery.acquire("SELECT * FROM day_start WHERE dayId>=? ORDER BY dayId", 1);
        dayStartQuery.bindLong(1, 0);
        RoomDatabase dayStartDatabase = dayStartDao.database;
        dayStartDatabase.assertNotSuspendingTransaction();
        Cursor dayStartCursor = DBUtil.query(dayStartDatabase, dayStartQuery, false, null);
        ArrayList<DayStart> dayStartList;
        try {
            int dayIdIndex = CursorUtil.getColumnIndexOrThrow(dayStartCursor, "dayId");
            int startOfDayIndex = CursorUtil.getColumnIndexOrThrow(dayStartCursor, "startOfDay");
            int zoneOffsetIndex = CursorUtil.getColumnIndexOrThrow(dayStartCursor, "zoneOffset");
            int zoneIdIndex = CursorUtil.getColumnIndexOrThrow(dayStartCursor, "zoneId");
            int lastChangedIndex = CursorUtil.getColumnIndexOrThrow(dayStartCursor, "lastChanged");
            dayStartList = new ArrayList<>(dayStartCursor.getCount());
            while (dayStartCursor.moveToNext()) {
                DayId dayId = new DayId(dayStartCursor.getInt(dayIdIndex));
                long startOfDay = dayStartCursor.getLong(startOfDayIndex);
                int zoneOffset = dayStartCursor.getInt(zoneOffsetIndex);
                String zoneId = dayStartCursor.isNull(zoneIdIndex) ? null : dayStartCursor.getString(zoneIdIndex);
                long lastChanged = dayStartCursor.getLong(lastChangedIndex);
                // DayStart takes zoneOffset, startOfDay, lastChanged, dayId and zoneId in that
                // order, which is not the column order.
                dayStartList.add(new DayStart(zoneOffset, startOfDay, lastChanged, dayId, zoneId));
            }
        } finally {
            // The cursor is closed and the query released even if reading fails, as with the
            // adjustment query above.
            dayStartCursor.close();
            dayStartQuery.release();
        }
        List<TransferDayStart> dayStarts = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(dayStartList, 10));
        for (DayStart dayStart : dayStartList) {
            dayStarts.add(new TransferDayStart(dayStart));
        }

        PurchaseRepository purchaseRepository = AppContainer.getPurchaseRepo();
        // Purchases are read through PurchaseQueryCoroutine, blocking on the same empty context as
        // the time entries.
        List<PurchaseItem> purchaseItems = (List<PurchaseItem>) AsyncRunner.runBlocking(context, new PurchaseQueryCoroutine(purchaseRepository, null));
        List<TransferPurchase> purchases = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(purchaseItems, 10));
        for (PurchaseItem purchaseItem : purchaseItems) {
            purchases.add(new TransferPurchase(purchaseItem));
        }

        // The ten sections are passed by position, so their order must match the BackupJson
        // constructor.
        finish(new JsonBackup$BackupJson(
                        metaTransfer,
                        transferSettings,
                        timeOwners,
                        timeEntries,
                        transferSurroundings,
                        baseWorkTimes,
                        workTimeAdjustments,
                        balanceAdjustments,
                        dayStarts,
                        purchases)
        );
    }
}
