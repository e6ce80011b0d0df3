package com.sybemex.jiffy.reminders;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.sybemex.jiffy.Host;
import com.sybemex.jiffy.R;
import com.sybemex.jiffy.data.entity.PreferenceName;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;

import java.text.DateFormat;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.temporal.ChronoUnit;
import java.util.Date;
import java.util.UUID;
import java.util.function.BooleanSupplier;

import app.di.AppContainer;
import app.model2.Project;
import app.model3.RoomJiffyTime;
import app.time.Clock;
import app.ui2.TimerActionReceiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SmartReminderTest {

    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            idle();
            Thread.sleep(25);
        }
        assertTrue(condition.getAsBoolean());
    }

    /**
     * Runs the main looper. Robolectric creates a widget's list service inside updateAppWidget and
     * runs the looper there, so an update broadcast queued for the same provider is delivered inside
     * the running one and the outer finish then fails; a device gives each broadcast its own
     * receiver, so that failure alone is passed over.
     */
    public static void idle() {
        try {
            shadowOf(Looper.getMainLooper()).idle();
        } catch (IllegalStateException e) {
            if (!"Broadcast already finished".equals(e.getMessage())) {
                throw e;
            }
        }
    }

    /** A project under a new customer, saved as the owner editor saves it. */
    public static Project saveProject(String name) throws InterruptedException {
        Project customer = new Project();
        customer.setUuid(UUID.randomUUID());
        customer.setName("Customer");
        customer.touch();
        AppContainer.getSettingsViewModel().postOnMainThread(customer);
        Project project = new Project();
        project.setUuid(UUID.randomUUID());
        project.setName(name);
        project.setParent(customer);
        project.touch();
        AppContainer.getSettingsViewModel().postOnMainThread(project);
        waitFor(() -> AppContainer.getSettingsViewModel().getTimerById(project.getUuid()) != null);
        return project;
    }

    /**
     * Waits for the reminder alarm set to go off within two minutes of at (epoch ms), fires it as
     * the alarm does, waits for the reminders to be scheduled anew after it and returns the
     * notification posted under id.
     */
    static Notification fireReminderAt(long at, int id) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(AlarmManager.class));
        waitFor(() -> alarms.peekNextScheduledAlarm() != null && Math.abs(alarms.peekNextScheduledAlarm().triggerAtTime - at) < 120_000L);
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        alarm.operation.send();
        waitFor(() -> alarms.peekNextScheduledAlarm() != alarm);
        Notification notification = shadowOf(app.getSystemService(NotificationManager.class)).getNotification(id);
        assertNotNull(notification);
        return notification;
    }

    @Test
    public void endOfDayReminderIsScheduledAndShowsItsNotificationWhenTheAlarmFires() throws Exception {
        Host.start();
        Application app = RuntimeEnvironment.getApplication();
        AppContainer.getSettings().setWorkTime(Clock.getZonedDateTime(), 8 * 3600_000L);
        AppContainer.getExport().setPreference(PreferenceName.EndOfDayNotificationMinutesOffset, -15);
        Project project = saveProject("Design");
        AppContainer.getTimeEntryRepo().saveEntry(TimerActionReceiver.createEntry(project.getUuid(),
                new RoomJiffyTime(Clock.getMillis() - 2 * 3600_000L, ZoneId.systemDefault().getId()), null));

        long expected = Clock.getMillis() + 6 * 3600_000L - 15 * 60_000L;
        assertEquals(app.getString(R.string.smart_reminder_notification_end_of_day_title),
                shadowOf(fireReminderAt(expected, 6)).getContentTitle().toString());
    }

    @Test
    public void startAfterBreakAndLunchRemindersShowTheTimesTheyAreAbout() throws Exception {
        Host.start();
        AppContainer.getDatabase().clearAllTables();
        Application app = RuntimeEnvironment.getApplication();
        DateFormat timeFormat = android.text.format.DateFormat.getTimeFormat(app);
        AppContainer.getSettings().setWorkTime(Clock.getZonedDateTime(), 8 * 3600_000L);
        AppContainer.getExport().setPreference(PreferenceName.EntryRunningLengthMinutesWarning, null);
        AppContainer.getExport().setPreference(PreferenceName.StartOfDayNotificationMinutesOffset, null);
        AppContainer.getExport().setPreference(PreferenceName.MidWorkDayPauseDuration, 30);
        AppContainer.getExport().setPreference(PreferenceName.MidWorkDayPauseDurationNotificationMinutesOffset, 5);
        ZonedDateTime lunch = Clock.getZonedDateTime().plusMinutes(40).truncatedTo(ChronoUnit.MINUTES);
        AppContainer.getExport().setPreference(PreferenceName.MidWorkDayPauseTime, String.format("%02d:%02d", lunch.getHour(), lunch.getMinute()));
        AppContainer.getExport().setPreference(PreferenceName.MidWorkDayPauseNotificationMinutesOffset, 15);
        Project project = saveProject("Design");

        // Half an hour worked, stopped ten minutes ago: the break ends 30 minutes after the stop,
        // the reminder comes 5 minutes later.
        ZonedDateTime stop = Clock.getZonedDateTime().minusMinutes(10);
        AppContainer.getTimeEntryRepo().saveEntry(TimerActionReceiver.createEntry(project.getUuid(),
                new RoomJiffyTime(stop.minusMinutes(30).toInstant().toEpochMilli(), ZoneId.systemDefault().getId()),
                new RoomJiffyTime(stop.toInstant().toEpochMilli(), ZoneId.systemDefault().getId())));
        String title = shadowOf(fireReminderAt(stop.plusMinutes(35).toInstant().toEpochMilli(), 7)).getContentTitle().toString();
        assertTrue(title, title.contains(timeFormat.format(Date.from(stop.plusMinutes(30).toInstant()))) && !title.contains("%1$s"));

        // A timer runs again: the lunch reminder comes 15 minutes after the break begins.
        AppContainer.getTimeEntryRepo().saveEntry(TimerActionReceiver.createEntry(project.getUuid(),
                new RoomJiffyTime(Clock.getMillis(), ZoneId.systemDefault().getId()), null));
        String text = shadowOf(fireReminderAt(lunch.plusMinutes(15).toInstant().toEpochMilli(), 6)).getContentText().toString();
        assertTrue(text, text.contains(timeFormat.format(Date.from(lunch.toInstant()))) && !text.contains("%1$s"));
    }
}
