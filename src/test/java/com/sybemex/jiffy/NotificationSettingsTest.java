/*
 * Robolectric tests that drive the notification settings screen the way a user does and check both
 * the stored preference and the alarm it leads to. In most reminder tests, runTimerForTwoHours
 * seeds a workday and a running entry, chooseReminderOption goes through openDialog to tap an
 * option and OK, and awaitAlarmAt polls the shadow alarm manager until an alarm lands near the
 * expected time. Every test first calls Host.start, directly or through runTimerForTwoHours,
 * before it uses AppContainer or Clock. The last two tests cover the paused-notification checkbox
 * and a dialog rebuilt from saved instance state.
 */
package com.sybemex.jiffy;

import android.app.Activity;
import android.app.AlarmManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.sybemex.jiffy.backuprestore.SelectBackProviderDialogTest;
import com.sybemex.jiffy.data.entity.PreferenceName;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.temporal.ChronoUnit;
import java.util.function.Function;

import api.client.SettingsHelper;
import app.di.AppContainer;
import app.model2.Project;
import app.model3.RoomJiffyTime;
import app.time.Clock;
import app.ui2.TimerActionReceiver;
import unnamed.NotificationSettingsBinding;

import static com.sybemex.jiffy.reminders.SmartReminderTest.idle;
import static com.sybemex.jiffy.reminders.SmartReminderTest.saveProject;
import static com.sybemex.jiffy.reminders.SmartReminderTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NotificationSettingsTest {

    /** Eight hours of work today and a timer running for two hours. */
    private static void runTimerForTwoHours() throws Exception {
        Host.start();
        // Today's work time is given in milliseconds: 8 × 3,600,000 = 28,800,000, or eight hours.
        AppContainer.getSettings().setWorkTime(Clock.getZonedDateTime(), 8 * 3600_000L);
        Project project = saveProject("Reminded");
        // The entry starts two hours before Clock's current time. It is handed to the repository
        // without a stop, so it counts as running.
        AppContainer.getTimeEntryRepo().saveEntry(TimerActionReceiver.createEntry(project.getUuid(),
                new RoomJiffyTime(Clock.getMillis() - 2 * 3600_000L, ZoneId.systemDefault().getId()), null));
        // The save is awaited, not assumed finished, so scheduling later in the test sees an
        // active entry.
        waitFor(() -> AppContainer.getTimeEntryRepo().getEarliestActive() != null);
    }

    /** Opens Settings, then Notifications, taps the row and opens the dialog that it asks for. */
    private static DialogActivity openDialog(Function<NotificationSettingsBinding, View> row) {
        MainActivityNew activity = Robolectric.buildActivity(MainActivityNew.class).setup().get();
        // Row 1 of the settings page is the one that opens the notification settings page.
        SettingsOtherActivityTest.clickRow(SettingsOtherActivityTest.openSettingsPage(activity), 1);
        NotificationSettings settings = (NotificationSettings) SettingsOtherActivityTest.shown(activity);
        // The caller's function picks which row of the page's binding is tapped, so one helper
        // serves every reminder.
        row.apply(settings.binding).performClick();
        idle();

        // The row does not open the dialog in place. It starts a DialogActivity, which the shadow
        // only records, so the test builds that activity from the recorded intent.
        Intent started = shadowOf(activity).getNextStartedActivity();
        DialogActivity dialog = Robolectric.buildActivity(DialogActivity.class, started).setup().get();
        idle();
        return dialog;
    }

    /**
     * Opens the reminder's dialog and taps the option at index in its group (-1: the off choice,
     * found by its word), then OK.
     */
    private static void chooseReminderOption(Function<NotificationSettingsBinding, View> row, int group, int index) {
        DialogActivity dialog = openDialog(row);
        // The group id comes from the caller because the end-of-day dialog uses offsetOptions
        // while the others use reminderStartGroup.
        RadioGroup options = dialog.findViewById(group);
        View off = null;
        // Every child is cast to RadioButton and compared by its text with the localized disabled
        // word. If more than one matches, the last match is kept.
        for (int i = 0; i < options.getChildCount(); i++) {
            if (dialog.getString(R.string.disabled).contentEquals(((RadioButton) options.getChildAt(i)).getText())) {
                off = options.getChildAt(i);
            }
        }
        // Every reminder dialog shows its off choice by its word.
        assertNotNull(off);
        (index < 0 ? off : options.getChildAt(index)).performClick();
        // The choice only takes effect once OK is tapped. The assertion below then checks that the
        // dialog finished with RESULT_OK.
        dialog.findViewById(R.id.okButton).performClick();
        idle();
        assertEquals(Activity.RESULT_OK, shadowOf(dialog).getResultCode());
    }

    /** Waits for an alarm set to go off within two minutes of expected. */
    private static void awaitAlarmAt(long expected) throws Exception {
        // The shadow of the application's AlarmManager records scheduled alarms, so the test can
        // read them without anything firing.
        ShadowAlarmManager alarms = shadowOf(RuntimeEnvironment.getApplication().getSystemService(AlarmManager.class));
        // Only the next scheduled alarm is checked, and it must fall within 120,000 ms (two
        // minutes) either side of the expected time. This leaves room for the time that passes
        // while the test runs.
        waitFor(() -> alarms.peekNextScheduledAlarm() != null
                && Math.abs(alarms.peekNextScheduledAlarm().triggerAtTime - expected) < 120_000L);
    }

    @Test
    public void choosingAnEndOfDayOffsetSavesItAndSchedulesTheReminder() throws Exception {
        runTimerForTwoHours();
        // Off, then 0, 15, 30, 45 and 60 minutes: 15 minutes.
        chooseReminderOption(binding -> binding.endOfDayRow, R.id.offsetOptions, 2);
        // The offset is stored as text, so the check compares against the string "15".
        assertEquals("15", AppContainer.getExport().getPreference(PreferenceName.EndOfDayNotificationMinutesOffset).value);
        // Six hours are left to work; the reminder comes 15 minutes after.
        awaitAlarmAt(Clock.getMillis() + 6 * 3600_000L + 15 * 60_000L);
    }

    @Test
    public void choosingALongRunningLimitSavesItAndSchedulesTheReminder() throws Exception {
        runTimerForTwoHours();
        // 25 minutes, then 2, 4, 8 and 12 hours.
        chooseReminderOption(binding -> binding.longRunningRow, R.id.reminderStartGroup, 0);
        assertEquals("25", AppContainer.getExport().getPreference(PreferenceName.EntryRunningLengthMinutesWarning).value);
        // The timer has run 120 minutes; the next multiple of 25 is 125.
        awaitAlarmAt(Clock.getMillis() + 5 * 60_000L);
    }

    @Test
    public void choosingALunchOffsetSavesItAndSchedulesTheReminder() throws Exception {
        runTimerForTwoHours();
        // No long-running warning comes first; the break begins in 40 minutes.
        AppContainer.getExport().setPreference(PreferenceName.EntryRunningLengthMinutesWarning, null);
        // The break is placed 40 minutes ahead so that it is still to come when the reminder is
        // scheduled.
        ZonedDateTime lunch = Clock.getZonedDateTime().plusMinutes(40);
        // The break time is stored as zero-padded HH:mm. For example, 13:05 is stored as "13:05".
        AppContainer.getExport().setPreference(PreferenceName.MidWorkDayPauseTime, String.format("%02d:%02d", lunch.getHour(), lunch.getMinute()));
        // 0, 15, 30, 45 minutes after the break begins: 30.
        chooseReminderOption(binding -> binding.lunchRow, R.id.reminderStartGroup, 2);
        assertEquals("30", AppContainer.getExport().getPreference(PreferenceName.MidWorkDayPauseNotificationMinutesOffset).value);
        // The expected alarm is 40 + 30 = 70 minutes after the time read above, which is 4,200,000
        // ms.
        awaitAlarmAt(lunch.toInstant().toEpochMilli() + 30 * 60_000L);
    }

    @Test
    public void choosingTheLongBreakOffChoiceTurnsTheStartAfterBreakReminderOff() throws Exception {
        Host.start();
        // An offset is stored first, so the null checked afterwards shows that the off choice
        // cleared a real value.
        AppContainer.getExport().setPreference(PreferenceName.MidWorkDayPauseDurationNotificationMinutesOffset, 15);
        // Index -1 makes chooseReminderOption tap the choice labelled with the disabled word
        // instead of a position.
        chooseReminderOption(binding -> binding.longBreakRow, R.id.reminderStartGroup, -1);
        assertNull(AppContainer.getExport().getPreference(PreferenceName.MidWorkDayPauseDurationNotificationMinutesOffset).value);
    }

    @Test
    public void choosingAStartOfDayOffsetSavesItAndSchedulesTheReminder() throws Exception {
        Host.start();
        // Nothing tracked; today and tomorrow are workdays that start at 09:00.
        AppContainer.getDatabase().clearAllTables();
        AppContainer.getSettings().setWorkTime(Clock.getZonedDateTime(), 8 * 3600_000L);
        // Tomorrow is also made a workday because the expected reminder moves to tomorrow once
        // today's has passed.
        AppContainer.getSettings().setWorkTime(Clock.getZonedDateTime().plusDays(1), 8 * 3600_000L);
        // 0, 15, 30, 45 and 60 minutes after the start of day: 30.
        chooseReminderOption(binding -> binding.startOfDayRow, R.id.reminderStartGroup, 2);
        assertEquals("30", AppContainer.getExport().getPreference(PreferenceName.StartOfDayNotificationMinutesOffset).value);
        // The reminder is 09:00 plus the 30-minute offset, on today's date.
        ZonedDateTime reminder = Clock.getZonedDateTime().truncatedTo(ChronoUnit.DAYS).withHour(9).withMinute(30);
        // If 09:30 today has already passed, the alarm is expected tomorrow. For example, at 10:00
        // the expected alarm is tomorrow at 09:30.
        awaitAlarmAt((reminder.isAfter(Clock.getZonedDateTime()) ? reminder : reminder.plusDays(1)).toInstant().toEpochMilli());
    }

    @Test
    public void thePausedNotificationDialogShowsItsCheckBoxAndStoresTheChoice() {
        Host.start();
        DialogActivity dialog = openDialog(binding -> binding.pausedRow);
        // The checkbox has no id lookup here; it is found by its localized label anywhere in the
        // dialog's window.
        CheckBox box = (CheckBox) SelectBackProviderDialogTest.findText(dialog.getWindow().getDecorView(), dialog.getString(R.string.notification_settings_paused));
        // A paused timer keeps its notification until the user turns it off.
        assertTrue(box.isChecked());
        // Tapping the checkbox unchecks it, since the assertion above shows it starts checked.
        box.performClick();
        dialog.findViewById(R.id.okButton).performClick();
        idle();
        assertEquals(Activity.RESULT_OK, shadowOf(dialog).getResultCode());
        // The default passed to getBoolean is true, so this assertion passes only if false was
        // actually stored.
        assertFalse(SettingsHelper.prefs.getBoolean("showingPausedNotification", true));
    }

    @Test
    public void aReminderDialogThatTheSystemEndedInTheBackgroundShowsItsChoicesAgain() {
        Host.start();
        DialogActivity dialog = openDialog(binding -> binding.startOfDayRow);
        Bundle saved = new Bundle();
        // The dialog's state is saved into the bundle, as the system does before it ends a
        // background process.
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnSaveInstanceState(dialog, saved);
        // The user comes back to the dialog after the system ended the app: a new process, the saved state.
        DialogActivity back = Robolectric.buildActivity(DialogActivity.class, dialog.getIntent()).setup(saved).get();
        idle();
        // The choice group must exist again after the rebuild, which shows the dialog recreated
        // its options.
        assertNotNull(back.findViewById(R.id.reminderStartGroup));
    }
}
