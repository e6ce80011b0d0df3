/*
 * Checks, under Robolectric, that the app schedules its reminder alarm again after the exact-alarm
 * permission broadcast, and that a time-zone broadcast moves the minute clock into the new zone.
 * The test starts the host, gives today eight hours of work with a zero end-of-day offset, and
 * saves a timer that has been running for an hour, so an alarm gets set. It then removes that
 * alarm and waits for a new one after the permission broadcast.
 */
package com.sybemex.jiffy.reminders;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Intent;

import com.sybemex.jiffy.Host;
import com.sybemex.jiffy.data.entity.PreferenceName;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.TimeZone;

import app.data.query.ClockFlows;
import app.di.AppContainer;
import app.model2.Project;
import app.model3.RoomJiffyTime;
import app.time.Clock;
import app.ui2.TimerActionReceiver;

import static com.sybemex.jiffy.reminders.SmartReminderTest.idle;
import static com.sybemex.jiffy.reminders.SmartReminderTest.saveProject;
import static com.sybemex.jiffy.reminders.SmartReminderTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ExactAlarmPermissionReceiverTest {

    @Test
    public void grantedExactAlarmsRescheduleTheReminderAndAZoneChangeRefreshesTheClock() throws Exception {
        Host.start();
        Application app = RuntimeEnvironment.getApplication();
        AppContainer.getSettings().setWorkTime(Clock.getZonedDateTime(), 8 * 3600_000L);
        AppContainer.getExport().setPreference(PreferenceName.EndOfDayNotificationMinutesOffset, 0);
        Project project = saveProject("Exact");
        AppContainer.getTimeEntryRepo().saveEntry(TimerActionReceiver.createEntry(project.getUuid(),
                new RoomJiffyTime(Clock.getMillis() - 3600_000L, ZoneId.systemDefault().getId()), null));
        ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));
        waitFor(() -> alarms.peekNextScheduledAlarm() != null);

        // getNextScheduledAlarm takes the alarm off the shadow queue, unlike peek, so the wait
        // below can only pass once the permission broadcast has made the app schedule an alarm
        // anew.
        alarms.getNextScheduledAlarm();
        app.sendBroadcast(new Intent(AlarmManager.ACTION_SCHEDULE_EXACT_ALARM_PERMISSION_STATE_CHANGED));
        waitFor(() -> alarms.peekNextScheduledAlarm() != null);

        // The JVM default zone is shared by the whole process, so it is saved here and restored in
        // finally; otherwise later tests in the same run would see the changed zone.
        TimeZone zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("Pacific/Kiritimati"));
        try {
            app.sendBroadcast(new Intent(Intent.ACTION_TIMEZONE_CHANGED));
            idle();
            // minutesFlow holds a ZonedDateTime, so its zone shows whether the clock was rebuilt
            // after the broadcast.
            assertEquals(ZoneId.of("Pacific/Kiritimati"), ((ZonedDateTime) ClockFlows.minutesFlow.getValue()).getZone());
        } finally {
            TimeZone.setDefault(zone);
        }
    }
}
