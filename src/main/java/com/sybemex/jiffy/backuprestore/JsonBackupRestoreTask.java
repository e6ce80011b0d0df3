/*
 * Restores app data from a parsed JSON backup as a background task. It saves the backup's stored
 * preferences first. It then resets the database provider and runs a fixed series of blocking
 * actions and deserializer jobs. After that it imports each backup section in a set order:
 * settings, day starts, owners, time entries, surroundings, base work times, override work times,
 * work time adjustments, compensation points and balance adjustments. A section whose list is null
 * is skipped. Any Throwable stops all remaining steps and finishes the task with false, while
 * reaching the end finishes it with true.
 */
package com.sybemex.jiffy.backuprestore;

import com.sybemex.jiffy.newsync.TransferBalanceAdjustment;
import com.sybemex.jiffy.newsync.TransferBaseWorkTime;
import com.sybemex.jiffy.newsync.TransferCompensationPoint;
import com.sybemex.jiffy.newsync.TransferDayStart;
import com.sybemex.jiffy.newsync.TransferOverrideWorkTime;
import com.sybemex.jiffy.newsync.TransferSettings;
import com.sybemex.jiffy.newsync.TransferSurrounding;
import com.sybemex.jiffy.newsync.TransferTimeOwner;
import com.sybemex.jiffy.newsync.TransferWorkTimeAdjustment;

import java.util.ArrayList;

import unnamed.Adjustment;
import unnamed.BackgroundTask;
import unnamed.BlockingCalls;
import unnamed.CalendarDate;
import unnamed.CalendarUtils;
import unnamed.CallbackDispatcher2;
import unnamed.Checks;
import unnamed.CrashlyticsComponent;
import unnamed.DaoInsertAction;
import unnamed.DatabaseAction;
import unnamed.DayStart;
import unnamed.DayStartDao;
import unnamed.Deserializer;
import unnamed.EntryStore;
import unnamed.IndexLogger;
import unnamed.JGson;
import unnamed.ListUtils;
import unnamed.Preference;
import unnamed.PreferenceRepository;
import unnamed.ServiceLocator;
import unnamed.SettingsCoroutine;
import unnamed.TimeEntryCoroutine;
import unnamed.TimeUtils;
import unnamed.TransferMapper;
import unnamed.WorkTimeOverride;

public final class JsonBackupRestoreTask
  extends BackgroundTask
{
  /**
   * The parsed backup. It is final, so every call to run reads the same object. Any of its list
   * fields may be null, and run checks each one before use.
   */
  public final JsonBackup.BackupJson backup;

  /**
   * Only stores the backup; nothing is read or written until run is called.
   */
  public
  JsonBackupRestoreTask( final JsonBackup.BackupJson backup )
  {
    this.backup =
      backup;
  }

  @Override
  public void
  run()
  {
    JsonBackup.BackupJson backup =
      this.backup;

    try
    {
      // Stored preferences are written before the provider reset and the blocking actions below,
      // so they are in place before any section is imported.
      if ( backup.preferences != null )
      {
        backup.preferences.save();
      }

      // Clear the existing data before importing
      ServiceLocator
        .getDatabaseProvider()
        .reset();
      // Each performBlocking call hands one action to the database of the store it names and
      // returns only afterwards, so the steps below start in the order written.
      BlockingCalls.performBlocking(
        ServiceLocator
          .getEntryStore()
          .dao
          .database,
        false,
        true,
        new DatabaseAction(
          (byte) 0x0004 ) );
      BlockingCalls.runBlocking(
        new SettingsCoroutine(
          ServiceLocator
            .getSettingsRepo(),
          null,
          (byte) 0x0000 ) );
      new Deserializer(
        new CrashlyticsComponent(
          (byte) 0x000F ) )
        .execute();
      new Deserializer(
        new CrashlyticsComponent(
          (byte) 0x0010 ) )
        .execute();
      // The in-memory spec list is emptied here; the base work times imported later are added back
      // into this same registry.
      ServiceLocator
        .getTaskSpecRegistry()
        .specs
        .clear();
      new Deserializer(
        new Checks() )
        .execute();
      BlockingCalls.performBlocking(
        ServiceLocator
          .getAdjustmentHolder()
          .dao
          .database,
        false,
        true,
        new DatabaseAction(
          (byte) 0x0000 ) );
      BlockingCalls.performBlocking(
        ServiceLocator
          .getWorkTimeOverrideStore()
          .dao
          .database,
        false,
        true,
        new DatabaseAction(
          (byte) 0x001C ) );

      // Save Preferences
      if ( backup.settings != null )
      {
        // Each incoming setting is logged before anything is written for this section.
        for ( final TransferSettings s : backup.settings )
        {
          IndexLogger.log(
            "Prefs",
            s.toString() );
        }
        BlockingCalls.performBlocking(
          ServiceLocator
            .getPreferenceRepository()
            .dao
            .database,
          false,
          true,
          new DatabaseAction(
            (byte) 0x000B ) );
        final PreferenceRepository preferenceRepository =
          ServiceLocator
            .getPreferenceRepository();
        // The capacity comes from the settings collection size, falling back to 10 only when no
        // size is known; for example, 3 settings give a list of capacity 3.
        final ArrayList<Preference> preferences =
          new ArrayList<>(
            ListUtils.collectionSizeOrDefault(
              backup.settings,
              10 ) );
        for ( final TransferSettings s : backup.settings )
        {
          preferences.add(
            new Preference(
              s.getName(),
              s.getValue() ) );
        }
        // The whole list goes to the repository in one reload call rather than one write per
        // setting.
        preferenceRepository.reload(
          preferences );
      }

      if ( backup.dayStarts != null )
      {
        final EntryStore entryStore =
          ServiceLocator
            .getEntryStore();
        final ArrayList<DayStart> dayStarts =
          new ArrayList<>(
            ListUtils.collectionSizeOrDefault(
              backup.dayStarts,
              10 ) );
        for ( final TransferDayStart dayStart : backup.dayStarts )
        {
          // Each day start keeps its offset, start, change time and zone name, with its dayId
          // wrapped in a CalendarDate.
          dayStarts.add(
            new DayStart(
              dayStart.zoneOffset,
              dayStart.startOfDay,
              dayStart.lastChanged,
              new CalendarDate(
                dayStart.dayId ),
              dayStart.zoneName ) );
        }
        final DayStartDao dayStartDao =
          entryStore.dao;
        // All day starts are inserted through the entry store's DAO as one blocking insert action.
        BlockingCalls.performBlocking(
          dayStartDao.database,
          false,
          true,
          new DaoInsertAction(
            dayStartDao,
            dayStarts,
            (byte) 0x0003 ) );
      }

      if ( backup.timeOwners != null )
      {
        // Only the owners returned by getRootTransfers are passed to addOwner, each after
        // conversion by TransferMapper.toOwner.
        final ArrayList<TransferTimeOwner> rootTransferOwners =
          JGson.getRootTransfers(
            backup.timeOwners );

        for ( final TransferTimeOwner owner : rootTransferOwners )
        {
          ServiceLocator
            .getTaskTree()
            .addOwner(
              TransferMapper.toOwner(
                owner ) );
        }
      }

      IndexLogger.log(
        "JRestore",
        "Start importing entries" );
      // Save the new Entries
      if ( backup.timeEntries != null )
      {
        // All time entries are handed to a single coroutine, and the method waits for it before
        // moving on to surroundings.
        BlockingCalls.runBlocking(
          new TimeEntryCoroutine(
            backup.timeEntries,
            null,
            (byte) 0x0005 ) );
      }

      IndexLogger.log(
        "JRestore",
        "Start importing surroundings" );
      if ( backup.timeEntryLocations != null )
      {
        // The mapped surroundings are collected first and then submitted together through one
        // deserializer job.
        final ArrayList surroundings =
          new ArrayList<>(
            ListUtils.collectionSizeOrDefault(
              backup.timeEntryLocations,
              10 ) );
        for ( final TransferSurrounding surrounding : backup.timeEntryLocations )
        {
          surroundings.add(
            TransferMapper.toSurrounding(
              surrounding ) );
        }
        new Deserializer(
          new CallbackDispatcher2(
            surroundings,
            (byte) 0x0004 ) )
          .execute();
      }
      IndexLogger.log(
        "JRestore",
        "flush entries" );
      IndexLogger.log(
        "JRestore",
        "Start importing base work times" );

      if ( backup.baseWorkTimes != null )
      {
        for ( final TransferBaseWorkTime baseWorkTime : backup.baseWorkTimes )
        {
          // Each base work time is added to the registry and its returned job is executed at once,
          // one entry at a time.
          ServiceLocator
            .getTaskSpecRegistry()
            .add(
              TransferMapper.toBaseWorkTime(
                baseWorkTime ) )
            .execute();
        }
      }

      IndexLogger.log(
        "JRestore",
        "Start importing override work times" );
      if ( backup.overrideWorkTimes != null )
      {
        for ( final TransferOverrideWorkTime overrideWorkTime : backup.overrideWorkTimes )
        {
          // The override's calendar date comes from its start time, converted to a date-time and
          // then to a CalendarDate; no note is set.
          ServiceLocator
            .getWorkTimeOverrideStore()
            .add(
              new WorkTimeOverride(
                overrideWorkTime.getWorkTimeGroupId(),
                overrideWorkTime.getDuration(),
                overrideWorkTime.getLastChanged(),
                CalendarUtils.toCalendarDate(
                  TimeUtils.toDateTime(
                    overrideWorkTime.getStartTime() ) ),
                null ) );
        }
      }

      IndexLogger.log(
        "JRestore",
        "Start importing work time overrides" );
      if ( backup.workTimeAdjustments != null )
      {
        for ( final TransferWorkTimeAdjustment workTimeAdjustment : backup.workTimeAdjustments )
        {
          // Work time adjustments go into the same store as overrides, but they take the date
          // straight from dayId and keep their note.
          ServiceLocator
            .getWorkTimeOverrideStore()
            .add(
              new WorkTimeOverride(
                workTimeAdjustment.getWorkTimeGroupId(),
                workTimeAdjustment.getDuration(),
                workTimeAdjustment.getLastChanged(),
                new CalendarDate(
                  workTimeAdjustment.getDayId() ),
                workTimeAdjustment.getNote() ) );
        }
      }

      IndexLogger.log(
        "JRestore",
        "Start importing compensation points" );
      if ( backup.compensationPoints != null )
      {
        for ( final TransferCompensationPoint cp : backup.compensationPoints )
        {
          // A compensation point's date is derived from cp.time, and its group id is fixed at 1.
          ServiceLocator
            .getAdjustmentHolder()
            .saveAdjustment(
              new Adjustment(
                CalendarUtils.toCalendarDate(
                  TimeUtils.toDateTime(
                    cp.time ) ),
                1,
                cp.adjustment,
                cp.type,
                cp.note,
                cp.lastChanged ) );
        }
      }

      IndexLogger.log(
        "JRestore",
        "Start importing balance adjustments" );
      if ( backup.balanceAdjustments != null )
      {
        for ( final TransferBalanceAdjustment ad : backup.balanceAdjustments )
        {
          // Balance adjustments use their own dayId and work time group id, and they are saved
          // through the same holder as compensation points.
          ServiceLocator
            .getAdjustmentHolder()
            .saveAdjustment(
              new Adjustment(
                new CalendarDate(
                  ad.dayId ),
                ad.getWorkTimeGroupId(),
                ad.adjustment,
                ad.type,
                ad.note,
                ad.lastChanged ) );
        }
      }

      IndexLogger.log(
        "JRestore",
        "restore finished" );
      // This point is reached only when every step above has finished without throwing.
      finish(
        Boolean.TRUE );
    }
    catch ( Throwable e )
    {
      // This method undoes nothing. Data written before the failure stays as it is, and the task
      // reports false.
      IndexLogger.logError(
        "JRestore",
        "Error restoring backup",
        e );
      finish(
        Boolean.FALSE );
    }
  }
}
