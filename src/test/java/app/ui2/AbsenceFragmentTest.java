/*
 * Robolectric tests of the absence screens reached from the work hours settings. The first case
 * adds an absence from the list, sees it credit the day's shortfall, reopens it from its row and
 * deletes it. The second leaves the list by the up arrow and by the bottom bar, and the third
 * picks a date range in the editor. The static helpers open the list, start the editor that a tap
 * requested and reach the editor's view model. They idle the main looper after each step so
 * fragment transactions and posted work have run before the next check.
 */
package app.ui2;

import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.os.ParcelUuid;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.sybemex.jiffy.CardDashboardFragment;
import com.sybemex.jiffy.Host;
import com.sybemex.jiffy.MainActivityNew;
import com.sybemex.jiffy.R;
import com.sybemex.jiffy.SettingsOtherActivityTest;
import com.sybemex.jiffy.SettingsPageFragmentTest;
import com.sybemex.jiffy.SettingsWorkHoursActivity;
import com.sybemex.jiffy.SettingsWorkHoursActivityTest;
import com.sybemex.jiffy.SummaryFragmentTest;
import com.sybemex.jiffy.mediate.JUID;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.ZonedDateTime;
import java.util.List;
import java.util.UUID;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import app.binding.ScrollContentBinding;
import app.data.adjustment.AdjustmentStoreImpl;
import app.di.AppContainer;
import app.model2.DayId;
import app.model2.Project;
import app.model3.Absence;
import app.model3.AbsenceType;
import app.model3.SumCache;
import app.util.Clock;

import static com.sybemex.jiffy.backuprestore.SelectBackProviderDialogTest.clickRow;
import static com.sybemex.jiffy.backuprestore.SelectBackProviderDialogTest.findText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AbsenceFragmentTest {
    /**
     * One hour in milliseconds, the unit of the durations and balances below.
     */
    private static final long HOUR = 3600_000L;

    /** Every stored absence, read as the list's view model reads them. */
    private static List<Absence> absences() {
        AdjustmentStoreImpl dao = AppContainer.getDevDatabase().getAbsenceDao();
        return (List<Absence>) unnamed.CoreUtils.performBlocking(dao.database, true, false, new unnamed.ActionDispatcher(dao, (byte) 2)::next);
    }

    /** Opens the absence list from the work hours screen's "Absences" row. */
    private static AbsenceFragment openAbsences(MainActivityNew activity) {
        SettingsWorkHoursActivity hours = SettingsWorkHoursActivityTest.open(activity);
        clickRow(findText(hours.getView(), "Absences"));
        // Idling runs the pending fragment transaction, so shown() finds the absence list.
        shadowOf(Looper.getMainLooper()).idle();
        return (AbsenceFragment) SettingsOtherActivityTest.shown(activity);
    }

    /** Starts the editor that the last tap asked for. */
    private static EditAbsenceActivity startedEditor(MainActivityNew activity) {
        // getNextStartedActivity consumes the intent, so each call sees the next start.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(EditAbsenceActivity.class.getName(), intent.getComponent().getClassName());
        // Built from the same intent, so extras such as ABSENCE_ID reach the editor.
        EditAbsenceActivity editor = Robolectric.buildActivity(EditAbsenceActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return editor;
    }

    private static EntryViewModel model(EditAbsenceActivity editor) {
        // The editor's fragment sits in the activity's content frame.
        return ((EditAbsenceFragment) editor.getSupportFragmentManager().findFragmentById(android.R.id.content)).getViewModel();
    }

    @Test
    public void anAbsenceAddedFromTheListCreditsTheDaysShortfallAndItsRowOpensItForEditAndDelete() throws Exception {
        Host.start();
        AppContainer.getSettings().setWorkTime(app.time.Clock.getZonedDateTime(), 8 * HOUR);
        // The type that the first row of the type dialog is expected to pick; the saved absence is
        // checked against it.
        UUID typeId = UUID.fromString("d1fa8032-cc59-46be-a315-da868a0afdc3");
        AdjustmentStoreImpl typeDao = AppContainer.getDevDatabase().getAbsenceTypeDao();
        // Waits until four absence types are stored, so the type dialog has its rows.
        Host.await(() -> {
            try {
                // runBlocking calls the suspending getAll from plain Java. InterruptedException is
                // rethrown as AssertionError because the lambda cannot throw it.
                return ((List<AbsenceType>) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> typeDao.getAll(continuation))).size() == 4;
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        });
        // Three hours worked today on a main (position 1) project: a shortfall of five hours.
        UUID projectId = UUID.randomUUID();
        AppContainer.getSettingsViewModel().save(new Project(projectId, Clock.now(), 1, JUID.nullUUID, "Work", Color.BLUE, false, 1, JUID.nullUUID));
        // Waits until the saved project has a timer before an entry is saved for it.
        Host.await(() -> AppContainer.getSettingsViewModel().findTimer(projectId) != null);
        ZonedDateTime now = app.time.Clock.getZonedDateTime();
        // The entry starts three hours ago but not before midnight. At 01:30 it would start at
        // 00:00, so all 180 minutes fall on today.
        SummaryFragmentTest.saved(projectId, now.minusHours(3).isBefore(now.truncatedTo(java.time.temporal.ChronoUnit.DAYS)) ? now.truncatedTo(java.time.temporal.ChronoUnit.DAYS) : now.minusHours(3), 180);
        DayId today = new DayId(now);
        SumCache before = AppContainer.getTimeEntryViewModel().getSummary(today, 1);
        // Three of the eight expected hours are worked, leaving the five-hour shortfall.
        assertEquals(3 * HOUR, before.totalWorkTime);
        assertEquals(8 * HOUR, before.expectedWorkTime);

        MainActivityNew activity = Robolectric.buildActivity(MainActivityNew.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        AbsenceFragment list = openAbsences(activity);
        findText(list.getView(), "Add Absence").performClick();
        EditAbsenceActivity editor = startedEditor(activity);
        assertEquals(editor.getString(R.string.absences_label), ((androidx.appcompat.widget.Toolbar) editor.findViewById(R.id.toolbar)).getTitle());
        // The type card says what it picks before a type is chosen, then shows the chosen type.
        View typeCard = editor.findViewById(R.id.selectType);
        assertNotNull(findText(typeCard, editor.getString(R.string.absence_type_label)));
        typeCard.performClick();
        Host.await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        ListView types = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // Position 0 picks the first absence type.
        types.performItemClick(types, 0, 0);
        // The name comes through mergedEntries, which Room reads off the main thread.
        Host.await(() -> findText(typeCard, editor.getString(R.string.absence_holiday)) != null);
        assertNotNull(findText(typeCard, editor.getString(R.string.absence_holiday)));
        editor.findViewById(R.id.okButton).performClick();
        // Waiting for the finish keeps the checks below after the work of the OK tap.
        Host.await(editor::isFinishing);

        List<Absence> saved = absences();
        assertEquals(1, saved.size());
        Absence absence = saved.get(0);
        assertEquals(typeId, absence.typeId);
        assertEquals(today, absence.startDayId);
        // The absence lasts the day's work time; the balance credits min(8 h, 5 h shortfall).
        assertEquals(8 * HOUR, absence.duration);
        SumCache after = AppContainer.getTimeEntryViewModel().getSummary(today, 1);
        // The credit lowers today's expected time from 8 h to 3 h. Worked minus expected goes from
        // -5 h to 0, so the running balance rises by exactly 5 h.
        assertEquals(3 * HOUR, after.expectedWorkTime);
        assertEquals(before.runningBalance + 5 * HOUR, after.runningBalance);

        // The list shows the new absence; its row opens that absence in the editor.
        RecyclerView rows = list.getBinding().recyclerView;
        // The list is waited on until it has four items; the new absence is expected at adapter
        // position 3.
        Host.await(() -> rows.getAdapter().getItemCount() == 4);
        // Without a measure and layout pass the RecyclerView binds no view holders, and
        // findViewHolderForAdapterPosition would return null. A layout of 1000 by 3000 pixels
        // gives room for the rows.
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 3000);
        rows.findViewHolderForAdapterPosition(3).itemView.performClick();
        // peek leaves the intent queued, so startedEditor can still take it next.
        Intent intent = shadowOf(activity).peekNextStartedActivity();
        assertEquals(absence.id, ((ParcelUuid) intent.getParcelableExtra("ABSENCE_ID")).getUuid());
        EditAbsenceActivity edit = startedEditor(activity);
        // Waits until the editor's view model has loaded this absence rather than an empty value.
        Host.await(() -> model(edit).entries.getValue() != null && absence.id.equals(((Absence) model(edit).entries.getValue()).id));
        assertEquals(absence, model(edit).entries.getValue());

        edit.findViewById(R.id.deleteButton).performClick();
        Host.await(edit::isFinishing);
        // Deleting leaves no stored absence with that id.
        assertFalse(absences().stream().anyMatch(a -> a.id.equals(absence.id)));
    }

    @Test
    public void absencesAreAPageOfTheMainScreenThatTheUpArrowAndTheBottomBarLeave() {
        Host.start();
        MainActivityNew activity = Robolectric.buildActivity(MainActivityNew.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The up arrow returns to the work hours screen that opened the list.
        SettingsPageFragmentTest.upArrow(openAbsences(activity)).performClick();
        assertEquals(SettingsWorkHoursActivity.class, SettingsOtherActivityTest.shown(activity).getClass());

        openAbsences(activity);
        BottomNavigationView navigation = activity.findViewById(R.id.bottomNavigation);
        // The dashboard tab both shows the dashboard and becomes the selected item.
        navigation.findViewById(R.id.dashboard).performClick();
        assertEquals(CardDashboardFragment.class, SettingsOtherActivityTest.shown(activity).getClass());
        assertEquals(R.id.dashboard, navigation.getSelectedItemId());
    }

    /** Taps the day in the picker's first month shown. */
    private static void tapDay(View picker, String day) {
        // The month grid of the Material date picker; its cells are matched by their day label.
        GridView month = picker.findViewById(com.google.android.material.R.id.month_grid);
        View cell = findText(month, day);
        // performItemClick needs the cell's grid position, taken from the view itself.
        month.performItemClick(cell, month.getPositionForView(cell), 0);
    }

    @Test
    public void theDatesCardOpensTheRangePickerAndShowsThePickedRange() {
        Host.start();
        MainActivityNew activity = Robolectric.buildActivity(MainActivityNew.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        findText(openAbsences(activity).getView(), "Add Absence").performClick();
        EditAbsenceActivity editor = startedEditor(activity);
        // The duration card opens the date range picker as a dialog fragment.
        editor.findViewById(R.id.duration).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The picker is expected as the second fragment in the editor's manager; its decor view
        // holds the grid and the buttons.
        View picker = ((DialogFragment) editor.getSupportFragmentManager().getFragments().get(1)).getDialog().getWindow().getDecorView();
        // The first tap sets the start day and the second the end, so the range runs from the 10th
        // to the 12th.
        tapDay(picker, "10");
        tapDay(picker, "12");
        picker.findViewById(com.google.android.material.R.id.confirm_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Absence absence = (Absence) model(editor).rawLiveData.getValue();
        assertEquals(10, absence.startDayId.toCalendar(java.util.TimeZone.getDefault()).get(java.util.Calendar.DAY_OF_MONTH));
        assertEquals(12, absence.endDayId.toCalendar(java.util.TimeZone.getDefault()).get(java.util.Calendar.DAY_OF_MONTH));
        // The summary text ends with the picked day numbers, as in " 10 - 12".
        assertTrue(((TextView) editor.findViewById(R.id.textAbsenceDuration)).getText().toString().endsWith(" 10 - 12"));
    }
}
