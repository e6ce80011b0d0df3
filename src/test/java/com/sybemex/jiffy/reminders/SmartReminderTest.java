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

import java.time.ZoneId;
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

    @Test
    public void endOfDayReminderIsScheduledAndShowsItsNotificationWhenTheAlarmFires() throws Exception {
        Host.start();
        Application app = RuntimeEnvironment.getApplication();
        AppContainer.getSettings().setWorkTime(Clock.getZonedDateTime(), 8 * 3600_000L);
        AppContainer.getExport().setPreference(PreferenceName.EndOfDayNotificationMinutesOffset, -15);
        Project project = saveProject("Design");
        AppContainer.getTimeEntryRepo().saveEntry(TimerActionReceiver.createEntry(project.getUuid(),
                new RoomJiffyTime(Clock.getMillis() - 2 * 3600_000L, ZoneId.systemDefault().getId()), null));

        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(AlarmManager.class));
        waitFor(() -> alarms.peekNextScheduledAlarm() != null);
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        long expected = Clock.getMillis() + 6 * 3600_000L - 15 * 60_000L;
        assertTrue(Math.abs(alarm.triggerAtTime - expected) < 120_000L);

        alarm.operation.send();
        shadowOf(Looper.getMainLooper()).idle();
        Notification notification = shadowOf(app.getSystemService(NotificationManager.class)).getNotification(6);
        assertNotNull(notification);
        assertEquals(app.getString(R.string.smart_reminder_notification_end_of_day_title),
                shadowOf(notification).getContentTitle().toString());
    }
}
