package com.sybemex.jiffy.backuprestore;

import android.database.Cursor;

import async.AsyncRunner;

import app.sort.Checks;

import collections.CollectionUtils;
import collections.ListAdditions;
import collections.ListCopies;
import collections.Lists;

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

import coroutines.EmptyContext;

import cursors.CursorUtils;

import app.data.adjustment.DayStartDao;
import app.data.adjustment.WorkTimeAdjustmentDao;

import dbquery.QueryRunner;

import app.di.AppContainer;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import app.model2.DayId;
import app.model2.GeoPoint;
import model.Project;
import app.model2.WorkDay;

import persistence.Database;
import persistence.QueryHandle;

import query.QueryJob;

import app.model3.BalanceAdjustment;
import app.model3.DayStart;
import app.model3.Preference;
import app.model3.PurchaseItem;
import app.model3.RoomTimeEntry;
import app.model3.WorkTimeAdjustment;

import app.billing.PurchaseQueryCoroutine;
import app.billing.PurchaseRepository;

import storage.DaoHolder;

import app.data.query.AllTimeEntriesQuery;
import app.data.query.TimeEntryRepository;

import task.TaskQueue;
import task.TaskQueueImpl;

import tree.TreeUtils;

/**
 * Gathers every backed-up table into one JsonBackup.BackupJson and hands it to finish. Each query
 * and coroutine is awaited in turn, so the whole run blocks until the last one returns.
 */
public final class BackupCreator extends TaskQueue {

    @Override
    public final void run() {
        // A null result from the project query counts as no projects, so the backup gets an empty
        // time owner list instead of failing.
        List<Project> projectEntities = (List<Project>) new TaskQueueImpl(new QueryJob(8)).now();
        if (projectEntities != null) {
            List<Project> activeProjects = new ArrayList<>();
            for (Project projectEntity : projectEntities) {
                // state 2 marks a removed row
                if (!Checks.hasState(projectEntity.rowState, 2)) {
                    activeProjects.add(projectEntity);
                }
            }
            projectEntities = activeProjects;
        } else {
            projectEntities = (List) Lists.EMPTY;
        }
        MetaTransfer metaTransfer = new MetaTransfer();
        ArrayList<Preference> preferences = (ArrayList<Preference>) ((DaoHolder) AppContainer.getExport().dao).getAll();
        List<TransferSettings> transferSettings = new ArrayList<>(CollectionUtils.sizeOrDefault(preferences, 10));
        for (Preference preference : preferences) {
            transferSettings.add(new TransferSettings(preference));
        }
        // Only top-level projects, whose parent id equals JUID.nullUUID, seed the tree walk below.
        List<Project> ownerEntities = new ArrayList<>();
        for (Project projectEntity : projectEntities) {
            if (Objects.equals(projectEntity.parentUuid, JUID.nullUUID)) {
                ownerEntities.add(projectEntity);
            }
        }
        List<Project> result = new ArrayList<>();

        // Each root's subtree is appended in root order, so every tree stays together in the list.
        // A project enters the list only by being collected under one of these roots.
        for (Iterator<Project> mutableIterator = ownerEntities.iterator(); mutableIterator.hasNext();) {
            Project nextItem = mutableIterator.next();
            ListAdditions.addAllTo(TreeUtils.collectSubtree(nextItem, projectEntities), result);
        }
        List<TransferTimeOwner> transferOwners = new ArrayList<>(CollectionUtils.sizeOrDefault(result, 10));
        for (Project ownerEntity : result) {
            transferOwners.add(new TransferTimeOwner(ownerEntity));
        }
        List<TransferTimeOwner> timeOwners = ListCopies.toList(transferOwners);
        TimeEntryRepository timeEntryRepository = AppContainer.getTimeEntryRepo();
        // The time entry query runs to completion on EmptyContext before the run goes on. The same
        // context is reused for the purchase query.
        AllTimeEntriesQuery timeEntriesQuery = new AllTimeEntriesQuery(timeEntryRepository, null);
        EmptyContext context = EmptyContext.INSTANCE;
        List<RoomTimeEntry> entries = (List<RoomTimeEntry>) AsyncRunner.runAndWaitOn(context, timeEntriesQuery);
        List<TransferTimeEntry> timeEntries = new ArrayList<>(CollectionUtils.sizeOrDefault(entries, 10));
        for (RoomTimeEntry entry : entries) {
            timeEntries.add(new TransferTimeEntry(entry));
        }
        // Location rows are read with query job 9. Removed rows (state 2) are dropped here, as
        // with projects.
        List<GeoPoint> surroundings = (List<GeoPoint>) new TaskQueueImpl(new QueryJob(9)).now();
        List<GeoPoint> activeSurroundings = new ArrayList<>();
        for (GeoPoint geoPoint : surroundings) {
            if (!Checks.hasState(geoPoint.rowState, 2)) {
                activeSurroundings.add(geoPoint);
            }
        }
        List<TransferSurrounding> transferSurroundings = new ArrayList<>(CollectionUtils.sizeOrDefault(activeSurroundings, 10));
        for (GeoPoint it : activeSurroundings) {
            transferSurroundings.add(new TransferSurrounding(it));
        }
        // Base work times are taken from the in-memory items list, not from a database query.
        ArrayList<WorkDay> workDays = (ArrayList<WorkDay>) AppContainer.getFallback().items;
        List<TransferBaseWorkTime> baseWorkTimes = new ArrayList<>(CollectionUtils.sizeOrDefault(workDays, 10));
        for (WorkDay baseWorkTime : workDays) {
            baseWorkTimes.add(new TransferBaseWorkTime(baseWorkTime));
        }

        WorkTimeAdjustmentDao workTimeAdjustmentDao = AppContainer.getArchive().dao;
        // Rows come back sorted by dayId and then schedule, so the backup lists adjustments in
        // that order. This handle takes no bound arguments.
        QueryHandle adjustmentQuery = QueryHandle.acquire("SELECT * FROM work_time_adjustment ORDER BY dayId, schedule", 0);
        Database adjustmentDatabase = workTimeAdjustmentDao.database;
        adjustmentDatabase.assertQueryAllowed();
        Cursor cursor = QueryRunner.query(adjustmentDatabase, adjustmentQuery);
        ArrayList<WorkTimeAdjustment> adjustments;
        try {
            // columnIndexOrThrow fails at once if the table lacks a column. The finally block
            // still closes the cursor and releases the handle.
            int dayIdIndex = CursorUtils.columnIndexOrThrow(cursor, "dayId");
            int scheduleIndex = CursorUtils.columnIndexOrThrow(cursor, "schedule");
            int expectedWorkTimeIndex = CursorUtils.columnIndexOrThrow(cursor, "newExpectedWorkTime");
            int noteIndex = CursorUtils.columnIndexOrThrow(cursor, "note");
            int lastChangedIndex = CursorUtils.columnIndexOrThrow(cursor, "lastChanged");
            adjustments = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                DayId dayId = new DayId(cursor.getInt(dayIdIndex));
                int schedule = cursor.getInt(scheduleIndex);
                long newExpectedWorkTime = cursor.getLong(expectedWorkTimeIndex);
                // A null note stays null instead of being read as a string.
                String note = cursor.isNull(noteIndex) ? null : cursor.getString(noteIndex);
                long lastChanged = cursor.getLong(lastChangedIndex);
                adjustments.add(new WorkTimeAdjustment(schedule, newExpectedWorkTime, lastChanged, dayId, note));
            }
        } finally {
            cursor.close();
            adjustmentQuery.release();
        }
        List<TransferWorkTimeAdjustment> workTimeAdjustments = new ArrayList<>(CollectionUtils.sizeOrDefault(adjustments, 10));
        for (WorkTimeAdjustment adjustment : adjustments) {
            workTimeAdjustments.add(new TransferWorkTimeAdjustment(adjustment));
        }

        List<BalanceAdjustment> balanceAdjustmentList = (List<BalanceAdjustment>) AppContainer.getSummary().dao.getAllAdjustments();
        List<TransferBalanceAdjustment> balanceAdjustments = new ArrayList<>(CollectionUtils.sizeOrDefault(balanceAdjustmentList, 10));
        for (BalanceAdjustment it : balanceAdjustmentList) {
            balanceAdjustments.add(new TransferBalanceAdjustment(it));
        }

        DayStartDao dayStartDao = (DayStartDao) AppContainer.getDatabase().dayStartDao();
        // Binding 0 limits the backup to day starts with a non-negative dayId, sorted by dayId.
        QueryHandle dayStartQuery = QueryHandle.acquire("SELECT * FROM day_start WHERE dayId>=? ORDER BY dayId", 1);
        dayStartQuery.bind(1, 0);
        Database dayStartDatabase = dayStartDao.database;
        dayStartDatabase.assertQueryAllowed();
        Cursor dayStartCursor = QueryRunner.query(dayStartDatabase, dayStartQuery);
        ArrayList<DayStart> dayStartList;
        try {
            int dayIdIndex = CursorUtils.columnIndexOrThrow(dayStartCursor, "dayId");
            int startOfDayIndex = CursorUtils.columnIndexOrThrow(dayStartCursor, "startOfDay");
            int zoneOffsetIndex = CursorUtils.columnIndexOrThrow(dayStartCursor, "zoneOffset");
            int zoneIdIndex = CursorUtils.columnIndexOrThrow(dayStartCursor, "zoneId");
            int lastChangedIndex = CursorUtils.columnIndexOrThrow(dayStartCursor, "lastChanged");
            dayStartList = new ArrayList<>(dayStartCursor.getCount());
            while (dayStartCursor.moveToNext()) {
                DayId dayId = new DayId(dayStartCursor.getInt(dayIdIndex));
                long startOfDay = dayStartCursor.getLong(startOfDayIndex);
                int zoneOffset = dayStartCursor.getInt(zoneOffsetIndex);
                // A null zone id is kept as null.
                String zoneId = dayStartCursor.isNull(zoneIdIndex) ? null : dayStartCursor.getString(zoneIdIndex);
                long lastChanged = dayStartCursor.getLong(lastChangedIndex);
                dayStartList.add(new DayStart(zoneOffset, startOfDay, lastChanged, dayId, zoneId));
            }
        } finally {
            dayStartCursor.close();
            dayStartQuery.release();
        }
        List<TransferDayStart> dayStarts = new ArrayList<>(CollectionUtils.sizeOrDefault(dayStartList, 10));
        for (DayStart dayStart : dayStartList) {
            dayStarts.add(new TransferDayStart(dayStart));
        }

        PurchaseRepository purchaseRepository = AppContainer.getPurchaseRepository();
        List<PurchaseItem> purchaseItems = (List<PurchaseItem>) AsyncRunner.runAndWaitOn(context, new PurchaseQueryCoroutine(purchaseRepository, null));
        List<TransferPurchase> purchases = new ArrayList<>(CollectionUtils.sizeOrDefault(purchaseItems, 10));
        for (PurchaseItem purchaseItem : purchaseItems) {
            purchases.add(new TransferPurchase(purchaseItem));
        }

        // The arguments are positional, so their order must match the BackupJson constructor.
        finish(new JsonBackup.BackupJson(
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
