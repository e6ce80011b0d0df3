package com.sybemex.jiffy.reminders;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Bundle;

import com.sybemex.jiffy.EditTimeEntryActivity;
import com.sybemex.jiffy.Host;
import com.sybemex.jiffy.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.di.AppContainer;
import app.model2.DayId;
import app.time.Clock;

import static com.sybemex.jiffy.reminders.SmartReminderTest.idle;
import static com.sybemex.jiffy.reminders.SmartReminderTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GenericStartReminderNotificationTest {

    @Test
    public void startOfDayReminderActionsOpenTheEditorMakeADayOffAndRecordTheSeenTime() throws Exception {
        Host.start();
        Application app = RuntimeEnvironment.getApplication();
        AppContainer.getSettings().setWorkTime(Clock.getZonedDateTime(), 8 * 3600_000L);
        NotificationManager notifications = app.getSystemService(NotificationManager.class);

        // The start-of-day alarm fires with the day's start time.
        long startOfDay = Clock.getMillis() - 3600_000L;
        Bundle bundle = new Bundle();
        bundle.putLong("startTime", startOfDay);
        app.sendBroadcast(new Intent(app, SmartReminder.class).putExtra("com.sybemex.jiffy.id", "startOfDay")
                .putExtra("com.sybemex.jiffy.bundle", bundle));
        idle();
        Notification reminder = shadowOf(notifications).getNotification(7);
        assertNotNull(reminder);
        assertEquals(app.getString(R.string.StartNow), reminder.actions[0].title.toString());

        // Tapping it opens the entry editor.
        reminder.contentIntent.send();
        idle();
        Intent editor = shadowOf(app).getNextStartedActivity();
        assertEquals(EditTimeEntryActivity.class.getName(), editor.getComponent().getClassName());
        assertNull(shadowOf(notifications).getNotification(7));

        // Day off sets today's expected work time to zero.
        reminder.actions[2].actionIntent.send();
        waitFor(() -> AppContainer.getSettings().getWorkTime(new DayId(Clock.getZonedDateTime()), 1) == 0L);

        // Swiping it away records when it was seen.
        reminder.deleteIntent.send();
        idle();
        assertTrue(app.getSharedPreferences("SmartReminder", 0).getLong("startOfDay", 0L) > 0L);
    }
}
