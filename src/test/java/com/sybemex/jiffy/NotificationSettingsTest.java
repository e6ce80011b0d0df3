package com.sybemex.jiffy;

import android.app.Activity;
import android.app.AlarmManager;
import android.content.Intent;
import android.widget.RadioGroup;

import com.sybemex.jiffy.data.entity.PreferenceName;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.time.ZoneId;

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
public class NotificationSettingsTest {

    @Test
    public void choosingAnEndOfDayOffsetSavesItAndSchedulesTheReminder() throws Exception {
        Host.start();
        AppContainer.getSettings().setWorkTime(Clock.getZonedDateTime(), 8 * 3600_000L);
        Project project = saveProject("Reminded");
        AppContainer.getTimeEntryRepo().saveEntry(TimerActionReceiver.createEntry(project.getUuid(),
                new RoomJiffyTime(Clock.getMillis() - 2 * 3600_000L, ZoneId.systemDefault().getId()), null));
        waitFor(() -> AppContainer.getTimeEntryRepo().getEarliestActive() != null);

        MainActivityNew activity = Robolectric.buildActivity(MainActivityNew.class).setup().get();
        SettingsOtherActivityTest.clickRow(SettingsOtherActivityTest.openSettingsPage(activity), 1);
        NotificationSettings settings = (NotificationSettings) SettingsOtherActivityTest.shown(activity);
        settings.binding.endOfDayRow.performClick();
        idle();

        Intent started = shadowOf(activity).getNextStartedActivity();
        DialogActivity dialog = Robolectric.buildActivity(DialogActivity.class, started).setup().get();
        idle();
        // Off, then 0, 15, 30, 45 and 60 minutes.
        RadioGroup options = dialog.findViewById(R.id.offsetOptions);
        assertEquals(6, options.getChildCount());
        options.getChildAt(2).performClick();
        dialog.findViewById(R.id.okButton).performClick();
        idle();
        assertEquals(Activity.RESULT_OK, shadowOf(dialog).getResultCode());
        assertEquals("15", AppContainer.getExport().getPreference(PreferenceName.EndOfDayNotificationMinutesOffset).value);

        // Six hours are left to work; the reminder comes 15 minutes after.
        ShadowAlarmManager alarms = shadowOf(RuntimeEnvironment.getApplication().getSystemService(AlarmManager.class));
        long expected = Clock.getMillis() + 6 * 3600_000L + 15 * 60_000L;
        waitFor(() -> alarms.peekNextScheduledAlarm() != null
                && Math.abs(alarms.peekNextScheduledAlarm().triggerAtTime - expected) < 120_000L);
    }
}
