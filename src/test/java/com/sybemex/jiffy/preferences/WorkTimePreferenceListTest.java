/*
 * Tests the list of work-time sets and their editor. list, tap and position drive the list through
 * its adapter with no layout. A tapped row starts WorkTimePreferencesActivity, and the
 * WorkdayEditFragment inside it toggles weekdays and sets a workday length through a
 * TimePickerDialog. The tests read saved lengths back per Calendar weekday from
 * ServiceLocator.workTimes(). row finds a set in the list by its length, and the last list row is
 * the one that opens a new set.
 */
package com.sybemex.jiffy.preferences;

import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.appcompat.widget.Toolbar;

import com.sybemex.jiffy.Host;
import com.sybemex.jiffy.MainActivityNew;
import com.sybemex.jiffy.R;
import com.sybemex.jiffy.SettingsOtherActivityTest;
import com.sybemex.jiffy.SettingsPageFragmentTest;
import com.sybemex.jiffy.WorkTimePreferencesActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

import unnamed.ServiceLocator;
import unnamed.TimestampedFlags;
import unnamed.WorkTimeSettingsFragment;
import unnamed.WorkdayEditFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WorkTimePreferenceListTest {

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static ListView list(WorkTimePreferenceList activity) {
        // The ListView is read from the WorkTimeSettingsFragment in the activity's container.
        return (ListView) ((WorkTimeSettingsFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container)).listView;
    }

    /** Taps a row of the list and returns the editor that it starts. */
    private static WorkdayEditFragment tap(WorkTimePreferenceList activity, int row) {
        ListView listView = list(activity);
        // The row view comes straight from the adapter, because the ListView is never laid out in
        // the test. performItemClick then runs the item click listener as a user tap would.
        View view = listView.getAdapter().getView(row, null, listView);
        listView.performItemClick(view, row, 0);
        Intent started = shadowOf(activity).getNextStartedActivity();
        // The started intent only records the start, so the editor activity is built from it by
        // hand.
        WorkTimePreferencesActivity editor = Robolectric.buildActivity(WorkTimePreferencesActivity.class, started).setup().get();
        idle();
        return (WorkdayEditFragment) editor.getSupportFragmentManager().findFragmentById(android.R.id.content);
    }

    /**
     * The toggles follow the editor's own weekday order, so this maps a Calendar day constant to
     * its index through dayNumbers; a day that is absent raises AssertionError.
     */
    private static int position(WorkdayEditFragment editor, int calendarDay) {
        for (int i = 0; i < 7; i++) {
            if (editor.dayNumbers[i] == calendarDay) {
                return i;
            }
        }
        throw new AssertionError(calendarDay);
    }

    private static String rowDays(WorkTimePreferenceList activity, int row) {
        ListView listView = list(activity);
        return ((TextView) listView.getAdapter().getView(row, null, listView).findViewById(R.id.workTime)).getText().toString();
    }

    @Test
    public void workTimeSetIsCreatedAndEdited() {
        Host.start();
        ActivityController<WorkTimePreferenceList> controller = Robolectric.buildActivity(WorkTimePreferenceList.class).setup();
        WorkTimePreferenceList activity = controller.get();
        // The last row opens a new set, so the sets take count minus one rows and index sets is
        // that last row.
        int sets = list(activity).getAdapter().getCount() - 1;

        WorkdayEditFragment editor = tap(activity, sets);
        ((ToggleButton) editor.dayToggles[position(editor, Calendar.SATURDAY)]).setChecked(true);
        ((ToggleButton) editor.dayToggles[position(editor, Calendar.SUNDAY)]).setChecked(true);
        editor.getView().findViewById(R.id.workdayLengthValueWrapper).performClick();
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // 3:30 is 3 × 3,600,000 + 30 × 60,000 = 12,600,000 ms, expected on both toggled days.
        picker.updateTime(3, 30);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        editor.getView().findViewById(R.id.okButton).performClick();
        idle();
        assertEquals(3 * 3600000L + 30 * 60000L, ServiceLocator.workTimes().forDay(Calendar.SATURDAY).workHours);
        assertEquals(3 * 3600000L + 30 * 60000L, ServiceLocator.workTimes().forDay(Calendar.SUNDAY).workHours);

        // The list is checked after pause and resume, which is expected to refresh it. The new set
        // adds one row, giving sets + 2 with the extra row.
        controller.pause().resume();
        assertEquals(sets + 2, list(activity).getAdapter().getCount());
        editor = tap(activity, row(activity, 3 * 3600000L + 30 * 60000L));
        ((ToggleButton) editor.dayToggles[position(editor, Calendar.SUNDAY)]).setChecked(false);
        editor.getView().findViewById(R.id.okButton).performClick();
        idle();
        controller.pause().resume();
        // Saturday alone keeps 3:30, so Sunday's length must differ after the change.
        assertNotEquals(3 * 3600000L + 30 * 60000L, ServiceLocator.workTimes().forDay(Calendar.SUNDAY).workHours);
        // The row's day text must be only the short name of Saturday in the default locale.
        assertEquals(new java.text.SimpleDateFormat("EEE").format(saturday().getTime()), rowDays(activity, row(activity, 3 * 3600000L + 30 * 60000L)));
    }

    @Test
    public void aPickedLengthOutlivesTurningTheEditor() {
        Host.start();
        WorkTimePreferenceList activity = Robolectric.buildActivity(WorkTimePreferenceList.class).setup().get();
        ListView listView = list(activity);
        int sets = listView.getAdapter().getCount() - 1;
        listView.performItemClick(listView.getAdapter().getView(sets, null, listView), sets, 0);
        ActivityController<WorkTimePreferencesActivity> turned = Robolectric.buildActivity(WorkTimePreferencesActivity.class, shadowOf(activity).getNextStartedActivity()).setup();
        WorkdayEditFragment editor = (WorkdayEditFragment) turned.get().getSupportFragmentManager().findFragmentById(android.R.id.content);
        ((ToggleButton) editor.dayToggles[position(editor, Calendar.SATURDAY)]).setChecked(true);
        editor.getView().findViewById(R.id.workdayLengthValueWrapper).performClick();
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // 4:15 is 4 × 3,600,000 + 15 × 60,000 = 15,300,000 ms.
        picker.updateTime(4, 15);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The length is picked but not saved when the editor is recreated, so OK is pressed on the
        // new activity's fragment.
        turned.recreate();
        idle();
        turned.get().getSupportFragmentManager().findFragmentById(android.R.id.content).getView().findViewById(R.id.okButton).performClick();
        idle();
        assertEquals(4 * 3600000L + 15 * 60000L, ServiceLocator.workTimes().forDay(Calendar.SATURDAY).workHours);
    }

    /** The list row of the work-time set with this length. */
    private static int row(WorkTimePreferenceList activity, long length) {
        // The last row is skipped because it holds no set. Each item's timestamp holds the set's
        // length, so the first row with that length is returned and a missing one raises
        // AssertionError.
        for (int i = 0; i < list(activity).getAdapter().getCount() - 1; i++) {
            if (((TimestampedFlags) list(activity).getAdapter().getItem(i)).timestamp == length) {
                return i;
            }
        }
        throw new AssertionError(length);
    }

    private static Calendar saturday() {
        // Only the weekday is set, so the date falls in the current week, and it is used only to
        // format the day name.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.DAY_OF_WEEK, Calendar.SATURDAY);
        return calendar;
    }

    @Test
    public void theWorkdaysRowOpensTheListUnderItsTitleAndItsUpArrowGoesBack() {
        Host.start();
        MainActivityNew main = Robolectric.buildActivity(MainActivityNew.class).setup().get();
        // Row 0 opens a settings page, and row 1 of the page then shown starts the work-time list.
        SettingsOtherActivityTest.clickRow(SettingsOtherActivityTest.openSettingsPage(main), 0);
        SettingsOtherActivityTest.clickRow(SettingsOtherActivityTest.shown(main), 1);
        WorkTimePreferenceList activity = Robolectric.buildActivity(WorkTimePreferenceList.class, shadowOf(main).getNextStartedActivity()).setup().get();
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        assertEquals(activity.getString(R.string.workdays_label), toolbar.getTitle().toString());
        SettingsPageFragmentTest.upArrow(toolbar).performClick();
        assertTrue(activity.isFinishing());
    }
}
