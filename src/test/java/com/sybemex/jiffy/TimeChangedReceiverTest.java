/*
 * Checks what the app does on the two clock broadcasts under Robolectric. After a time change with
 * a backup set up in BackupRestorePrefs, one unique "autobackup" work is enqueued and the current
 * zone id is stored in TimePrefs. After a zone change, a day start is written for the day after
 * the last stored one. Each test starts the host, sends the broadcast to the application and idles
 * the main looper so the receiver runs before the asserts.
 */
package com.sybemex.jiffy;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import androidx.work.impl.WorkManagerImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.data.adjustment.DayStartDao;
import app.di.AppContainer;
import app.model2.DayId;
import app.model3.DayStart;

import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TimeChangedReceiverTest {

    @Test
    public void aClockChangeSetsTheDailyBackupAgain() throws Exception {
        Host.start();
        Context context = RuntimeEnvironment.getApplication();
        // A backup name and provider make the receiver see a backup to schedule.
        context.getSharedPreferences("BackupRestorePrefs", 0).edit()
                .putString("name", "phone").putString("provider", "sdcard").commit();
        WorkManagerImpl workManager = WorkManagerImpl.getInstance(context);
        // Before the broadcast no work of that name exists, so the count after it comes from the
        // receiver.
        assertEquals(0, workManager.getWorkInfosForUniqueWork("autobackup").get().size());

        context.sendBroadcast(new Intent(Intent.ACTION_TIME_CHANGED));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, workManager.getWorkInfosForUniqueWork("autobackup").get().size());
        assertEquals(java.util.TimeZone.getDefault().getID(), context.getSharedPreferences("TimePrefs", 0)
                .getString("lastKnownTimeZone", null));
    }

    @Test
    public void aTimeZoneChangeWritesTheStartOfEachDaySinceTheLastDayStart() {
        Host.start();
        Context context = RuntimeEnvironment.getApplication();
        DayStartDao dayStarts = (DayStartDao) AppContainer.getTimeEntry().dayStartDao;
        Calendar day = Calendar.getInstance();
        day.set(Calendar.HOUR_OF_DAY, 6);
        day.set(Calendar.MINUTE, 0);
        // The stored day start is at 06:00 two days back, which leaves yesterday without one.
        day.add(Calendar.DATE, -2);
        dayStarts.insert(new DayStart(day));

        context.sendBroadcast(new Intent(Intent.ACTION_TIMEZONE_CHANGED));
        shadowOf(Looper.getMainLooper()).idle();

        // Yesterday at the same time of day as the stored start is the value the receiver is
        // expected to write.
        day.add(Calendar.DATE, 1);
        assertEquals(day.getTimeInMillis(), dayStarts.findByDayId(new DayId(day)).startOfDay);
    }
}
