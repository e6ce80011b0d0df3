package com.sybemex.jiffy;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.Calendar;
import java.util.TimeZone;

import unnamed.BackupScheduler;
import unnamed.CalendarDate;
import unnamed.CalendarUtils;
import unnamed.ChangeCounter;
import unnamed.Clock;
import unnamed.DatabaseRunner;
import unnamed.DatabaseTask;
import unnamed.DayStartDao;
import unnamed.EntryStore;
import unnamed.LedgerEntry;
import unnamed.ServiceLocator;
import unnamed.TimeZoneCache;

public final class TimeChangedReceiver extends BroadcastReceiver {

  @Override public final void onReceive(Context context, Intent intent) {
    setup(context);
    String action = null;
    if (intent != null) {
      action = intent.getAction();
    }
    if (action != null) {
      switch (action) {
        case Intent.ACTION_TIMEZONE_CHANGED:
          TimeZone oldTimeZone = TimeZoneCache.getSavedTimeZone();

          long nowMS = Clock.nowMillis();
          TimeZone newTimeZone = TimeZone.getDefault();
          EntryStore entryStore = ServiceLocator.entryStore();
          DayStartDao dayStartDao = entryStore.dayStartDao;
          LedgerEntry startDay = (LedgerEntry) DatabaseRunner.run(
                  dayStartDao.database, true, false, new DatabaseTask(dayStartDao, (byte) 3));
          if (startDay == null) {
            Calendar calendar = CalendarUtils.toCalendar(Clock.now());
            startDay = new LedgerEntry(calendar);
            dayStartDao.insert(startDay);
          }
          long startDayTime = startDay.time;
          TimeZone startTimeZone = startDay.timeZone;
          oldTimeZone.equals(startTimeZone);
          Calendar dayIterator = Calendar.getInstance(startTimeZone);
          dayIterator.setTimeInMillis(startDayTime);
          while (dayIterator.before(nowMS)) {
            Calendar realDayIteratorCal = Calendar.getInstance(startTimeZone);
            realDayIteratorCal.setTimeInMillis(startDayTime);
            CalendarDate ts =
                    CalendarUtils.toCalendarDate(dayIterator);
            long realDayIterator = realDayIteratorCal.getTimeInMillis();
            int inTheFutureHack =
                    (realDayIteratorCal.getTimeZone().getOffset(realDayIteratorCal.getTimeInMillis()));
            String idHack = realDayIteratorCal.getTimeZone().getID();
            long currentTime = Clock.nowMillis();
            LedgerEntry ledgerEntry = new LedgerEntry(
                    inTheFutureHack, realDayIterator, currentTime, ts, idHack);
            dayStartDao.insert(ledgerEntry);
            dayIterator.add(Calendar.DATE, 1);
          }
          int changeCount = ChangeCounter.count;
          TimeZone update = TimeZone.getDefault();
          break;
      }
    }
    BackupScheduler.setupAutoBackup(context, true);
  }

  private void setup(Context context) {
    SharedPreferences prefs = TimeZoneCache.preferences;
    TimeZoneCache.preferences = context.getSharedPreferences("TimePrefs", Context.MODE_PRIVATE);
    TimeZoneCache.getSavedTimeZone();
  }

}
