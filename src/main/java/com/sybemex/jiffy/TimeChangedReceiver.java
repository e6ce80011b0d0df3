/*
 * Handles time broadcasts. On each one it points TimeZoneCache at the "TimePrefs" preferences. On
 * a time-zone change it starts from the last stored DayStart, creating one for the current moment
 * if none exists, and steps one calendar day at a time in that record's zone until it reaches now,
 * inserting a DayStart for each step. Auto backup setup then runs whatever the action was.
 */
package com.sybemex.jiffy;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.Calendar;
import java.util.TimeZone;

import app.billing.DayStartRepository;
import app.data.adjustment.DayStartDao;
import app.model2.DayId;
import app.model3.DayStart;
import unnamed.CalendarUtils;
import unnamed.CalendarFactory;
import unnamed.DatabaseHolder;
import unnamed.ServiceLocator;
import unnamed.TimeZoneCache;

public final class TimeChangedReceiver extends BroadcastReceiver {

  @Override public final void onReceive(Context context, Intent intent) {
    // Must run first, so that the saved zone read below comes from the right preferences.
    setup(context);
    String action = null;
    if (intent != null) {
      action = intent.getAction();
    }
    if (action != null) {
      switch (action) {
        case Intent.ACTION_TIMEZONE_CHANGED:
          TimeZone oldTimeZone = TimeZoneCache.getSavedTimeZone();

          long nowMS = CalendarFactory.nowMillis();
          TimeZone newTimeZone = TimeZone.getDefault();
          DayStartRepository entryStore = ServiceLocator.provideEntryStore();
          DayStartDao dayStartDao = (DayStartDao) entryStore.dayStartDao;
          DayStart startDay = dayStartDao.findLast();
          // On an empty table, a record for the current moment gives the loop a starting point.
          if (startDay == null) {
            Calendar calendar = CalendarUtils.toCalendar(CalendarFactory.nowMillis());
            startDay = new DayStart(calendar);
            dayStartDao.insert(startDay);
          }
          long startDayTime = startDay.startOfDay;
          TimeZone startTimeZone = startDay.timeZone;
          oldTimeZone.equals(startTimeZone);
          Calendar dayIterator = Calendar.getInstance(startTimeZone);
          dayIterator.setTimeInMillis(startDayTime);
          // The first step inserts a record at the stored start's own time. For example, if that
          // start lies two and a half days back, steps land at -2.5, -1.5 and -0.5 days, giving
          // three inserts, and the loop stops at +0.5.
          while (dayIterator.getTimeInMillis() < nowMS) {
            Calendar realDayIteratorCal = Calendar.getInstance(startTimeZone);
            realDayIteratorCal.setTimeInMillis(dayIterator.getTimeInMillis());
            DayId ts = new DayId(dayIterator);
            long realDayIterator = realDayIteratorCal.getTimeInMillis();
            // The offset is in milliseconds and is taken at this instant, so it includes daylight
            // saving time.
            int inTheFutureHack =
                    (realDayIteratorCal.getTimeZone().getOffset(realDayIteratorCal.getTimeInMillis()));
            String idHack = realDayIteratorCal.getTimeZone().getID();
            long currentTime = CalendarFactory.nowMillis();
            DayStart ledgerEntry = new DayStart(
                    inTheFutureHack, realDayIterator, currentTime, ts, idHack);
            dayStartDao.insert(ledgerEntry);
            // Adding a DATE in the start zone keeps the same wall-clock time across 23-hour or
            // 25-hour days.
            dayIterator.add(Calendar.DATE, 1);
          }
          TimeZone update = TimeZone.getDefault();
          break;
      }
    }
    // Outside the switch, so this runs for every intent, including one with no action.
    DatabaseHolder.setupAutoBackup(context, true);
  }

  private void setup(Context context) {
    SharedPreferences prefs = TimeZoneCache.preferences;
    TimeZoneCache.preferences = context.getSharedPreferences("TimePrefs", Context.MODE_PRIVATE);
    TimeZoneCache.getSavedTimeZone();
  }

}
