/*
 * Drives the start-of-day reminder notification, id 7, through each of its actions in one test.
 * The reminder is sent straight to SmartReminder with a start time in its bundle. Its Snooze,
 * content, Start now, Day off and delete intents are then fired in turn. Each step is checked
 * against the alarm queue, the started activities, the work-time setting or the SmartReminder
 * shared preferences. All steps reuse one Notification object and run in this order. The test ends
 * by saving a running entry and firing the end-of-day alarm to check that reminder's Edit entry
 * action.
 */
package com.sybemex.jiffy.reminders;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Bundle;

import com.sybemex.jiffy.EditTimeEntryActivity;
import com.sybemex.jiffy.Host;
import com.sybemex.jiffy.R;
import com.sybemex.jiffy.data.entity.PreferenceName;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.temporal.ChronoUnit;

import app.args.TimeEntryArgs;
import app.di.AppContainer;
import app.model2.DayId;
import app.model2.Project;
import app.model3.RoomJiffyTime;
import app.model3.RoomTimeEntry;
import app.time.Clock;
import app.ui2.TimerActionReceiver;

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
    public void reminderActionsStartAtItsTimeOrNowSnoozeMakeADayOffRecordTheSeenTimeAndEditTheRunningEntry() throws Exception {
        Host.start();
        Application app = RuntimeEnvironment.getApplication();
        AppContainer.getSettings().setWorkTime(Clock.getZonedDateTime(), 8 * 3600_000L);
        // The start time is two minutes ahead and cut to whole minutes, so it equals the HH:mm
        // preference written below; for example, 09:41:27 gives 09:43:00.
        ZonedDateTime start = Clock.getZonedDateTime().plusMinutes(2).truncatedTo(ChronoUnit.MINUTES);
        AppContainer.getSettings().setWorkTime(start, 8 * 3600_000L);
        AppContainer.getExport().setPreference(PreferenceName.StartOfDayTime, String.format("%02d:%02d", start.getHour(), start.getMinute()));
        AppContainer.getExport().setPreference(PreferenceName.StartOfDayNotificationMinutesOffset, 15);
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(AlarmManager.class));
        // The expected alarm is the start plus the 15-minute offset plus one second; a start of
        // 09:43:00 gives 09:58:01.
        long planned = start.plusMinutes(15).plusSeconds(1).toInstant().toEpochMilli();
        NotificationManager notifications = app.getSystemService(NotificationManager.class);

        // The start-of-day alarm fires with the day's start time.
        long startOfDay = Clock.getMillis() - 3600_000L;
        Bundle bundle = new Bundle();
        bundle.putLong("startTime", startOfDay);
        // The broadcast is addressed to the SmartReminder receiver by class, with the reminder id
        // and a bundle holding startTime, so the notification is posted without waiting for an
        // alarm.
        app.sendBroadcast(new Intent(app, SmartReminder.class).putExtra("com.sybemex.jiffy.id", "startOfDay")
                .putExtra("com.sybemex.jiffy.bundle", bundle));
        idle();
        // The shadow returns the notification posted under id 7, or null if none is showing.
        Notification reminder = shadowOf(notifications).getNotification(7);
        assertNotNull(reminder);
        assertEquals(app.getString(R.string.StartNow), reminder.actions[0].title.toString());

        // Snooze moves the next start-of-day reminder 30 minutes later.
        waitFor(() -> alarms.peekNextScheduledAlarm() != null && alarms.peekNextScheduledAlarm().triggerAtTime == planned);
        // The wait for the planned alarm above gives Snooze a known base to shift from: 09:58:01
        // must become 10:28:01.
        reminder.actions[1].actionIntent.send();
        waitFor(() -> alarms.peekNextScheduledAlarm().triggerAtTime == planned + 30 * 60_000L);

        // Tapping it opens the entry editor on a new entry from the day's start; Start now from now.
        reminder.contentIntent.send();
        idle();
        Intent editor = shadowOf(app).getNextStartedActivity();
        assertEquals(EditTimeEntryActivity.class.getName(), editor.getComponent().getClassName());
        // TimeEntryArgs rebuilds the entry from the editor's extras. Its start must equal the
        // bundle's startTime, an hour ago, and not the time of the tap.
        assertEquals(startOfDay, new TimeEntryArgs(editor.getExtras()).entry.startTime.instant.toEpochMilli());
        // Opening the editor from the notification cancels it, so id 7 is no longer posted.
        assertNull(shadowOf(notifications).getNotification(7));
        // beforeStart is read before Start now is sent, so a start stamped from the clock by that
        // action is at or after it; the >= check allows for the clock moving on.
        long beforeStart = Clock.getMillis();
        reminder.actions[0].actionIntent.send();
        idle();
        assertTrue(new TimeEntryArgs(shadowOf(app).getNextStartedActivity().getExtras()).entry.startTime.instant.toEpochMilli() >= beforeStart);

        // Day off sets today's expected work time to zero.
        reminder.actions[2].actionIntent.send();
        // waitFor polls up to 200 times, idling the looper each time, so the Day off write has
        // time to land before the zero is checked.
        waitFor(() -> AppContainer.getSettings().getWorkTime(new DayId(Clock.getZonedDateTime()), 1) == 0L);

        // Swiping it away records when it was seen.
        reminder.deleteIntent.send();
        idle();
        // The key is the reminder id inside the SmartReminder preferences file; 0 is the default
        // when nothing was written.
        assertTrue(app.getSharedPreferences("SmartReminder", 0).getLong("startOfDay", 0L) > 0L);

        // The stop reminder's Edit entry opens the running entry in the editor. The end-of-day
        // reminder comes by its alarm, as on a device: the app sets it on a working day once it has
        // taken in the running entry, after withdrawing the start-of-day reminder (which cancels
        // notifications 6 and 7).
        AppContainer.getSettings().setWorkTime(Clock.getZonedDateTime(), 8 * 3600_000L);
        // An offset of -15 sets the end-of-day reminder fifteen minutes before the work day's end.
        AppContainer.getExport().setPreference(PreferenceName.EndOfDayNotificationMinutesOffset, -15);
        Project project = SmartReminderTest.saveProject("Design");
        RoomTimeEntry running = TimerActionReceiver.createEntry(project.getUuid(),
                new RoomJiffyTime(Clock.getMillis() - 3600_000L, ZoneId.systemDefault().getId()), null);
        AppContainer.getTimeEntryRepo().saveEntry(running);
        // Eight hours of work with one hour already run leaves seven; less the 15-minute offset,
        // the alarm is due about 6 h 45 min from now, within the two-minute window of
        // fireReminderAt. The first action of notification 6 is then sent.
        SmartReminderTest.fireReminderAt(Clock.getMillis() + 7 * 3600_000L - 15 * 60_000L, 6).actions[0].actionIntent.send();
        idle();
        // The editor must open the saved running entry itself, matched by id, and not a new entry.
        assertEquals(running.id, new TimeEntryArgs(shadowOf(app).getNextStartedActivity().getExtras()).entry.id);
    }
}
