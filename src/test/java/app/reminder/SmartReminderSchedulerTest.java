/*
 * Robolectric tests that SmartReminder schedules its next reminder with the AlarmManager. One case
 * expects the start-of-day reminder at the configured start plus its offset when nothing is
 * tracked. The other expects the end-of-day reminder while a timer runs with the long-running
 * warning at zero. Each case waits for the settings store to finish loading before changing
 * preferences, then polls the shadow alarm manager until the expected trigger time appears.
 */
package app.reminder;

import android.app.AlarmManager;
import android.app.Application;

import com.sybemex.jiffy.Host;
import com.sybemex.jiffy.TrackingData;
import com.sybemex.jiffy.TrackingNfcTest;
import com.sybemex.jiffy.data.entity.PreferenceName;
import com.sybemex.jiffy.reminders.SmartReminder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.time.ZonedDateTime;
import java.time.temporal.ChronoUnit;
import java.util.UUID;
import java.util.function.BooleanSupplier;

import app.di.AppContainer;
import app.time.Clock;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SmartReminderSchedulerTest {

    @Test
    public void startOfDayReminderComesAtTheDaysStartPlusItsOffsetWhenNothingIsTracked() throws Exception {
        Host.start();
        Application app = RuntimeEnvironment.getApplication();
        // The settings are changed once the store has loaded them, as the settings screens do:
        // its start-up load fills in defaults for the ones it finds unset.
        Host.await(() -> AppContainer.getExport().initLatch.getCount() == 0);
        // Two minutes ahead, cut to the whole minute, so the start lies in the future and matches
        // the HH:mm preference written below with zero seconds.
        ZonedDateTime start = Clock.getZonedDateTime().plusMinutes(2).truncatedTo(ChronoUnit.MINUTES);
        // 8 * 3,600,000 ms is an eight-hour work day.
        AppContainer.getSettings().setWorkTime(start, 8 * 3600_000L);
        AppContainer.getExport().setPreference(PreferenceName.StartOfDayTime, String.format("%02d:%02d", start.getHour(), start.getMinute()));
        AppContainer.getExport().setPreference(PreferenceName.StartOfDayNotificationMinutesOffset, 15);
        SmartReminder.reschedule(app);

        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(AlarmManager.class));
        // With a start of 09:05 and an offset of 15 minutes, the alarm is expected at 09:20:01:
        // the reminder time plus one second.
        long expected = start.plusMinutes(15).plusSeconds(1).toInstant().toEpochMilli();
        // The same check serves both the wait and the final assertion.
        BooleanSupplier scheduled = () -> alarms.peekNextScheduledAlarm() != null && alarms.peekNextScheduledAlarm().triggerAtTime == expected;
        Host.await(scheduled);
        assertTrue(scheduled.getAsBoolean());
    }

    @Test
    public void aRunningTimerGetsItsEndOfDayReminderWhenTheLongRunningWarningIsSetToZero() throws Exception {
        Host.start();
        Application app = RuntimeEnvironment.getApplication();
        Host.await(() -> AppContainer.getExport().initLatch.getCount() == 0);
        AppContainer.getSettings().setWorkTime(Clock.getZonedDateTime(), 8 * 3600_000L);
        AppContainer.getExport().setPreference(PreferenceName.EndOfDayNotificationMinutesOffset, 15);
        AppContainer.getExport().setPreference(PreferenceName.EntryRunningLengthMinutesWarning, 0);
        // No mid-day reminder, so the end of the day's is the next one at any hour.
        AppContainer.getExport().setPreference(PreferenceName.MidWorkDayPauseNotificationMinutesOffset, null);
        UUID projectId = TrackingData.saveProject("Long runner");
        TrackingNfcTest.tap(projectId);
        TrackingData.running();

        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(AlarmManager.class));
        // Checks both that the last reminder logged is the end-of-day one and that the alarm
        // matches its computed time plus one second.
        BooleanSupplier scheduled = () -> SmartReminder.lastId.startsWith("adding reminder EndOfDay") && alarms.peekNextScheduledAlarm() != null
                && alarms.peekNextScheduledAlarm().triggerAtTime == SmartReminder.nextReminderTime.plusSeconds(1).toInstant().toEpochMilli();
        // The finally block stops the timer even when the wait or the assertion fails.
        try {
            Host.await(scheduled);
            assertTrue(scheduled.getAsBoolean());
        } finally {
            // The next tap stops the timer, so the other cases start with nothing tracked.
            TrackingNfcTest.tap(projectId);
            TrackingData.await(() -> AppContainer.getTimeEntryRepo().getLatestActive(), false);
        }
    }
}
