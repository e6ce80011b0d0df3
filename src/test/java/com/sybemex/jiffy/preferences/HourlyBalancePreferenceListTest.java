/*
 * Tests the hourly balance screen against a work-time set for today's weekday. shownBalance and
 * adjust drive the screen through one flow. The switch turns the balance on and a background load
 * fills the adjustment list. A tapped row swaps the container fragment for a
 * BalanceAdjustmentFragment, where the type spinner and a time-picker dialog give the value and
 * its OK button saves. Then control returns to the list, which shownBalance waits on before
 * reading the whole-hour balance. Both helpers look the fragment up again from R.id.container,
 * because the editor replaces the list in that container.
 */
package com.sybemex.jiffy.preferences;

import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.sybemex.jiffy.Host;
import com.sybemex.jiffy.R;
import com.sybemex.jiffy.SettingsPageFragmentTest;
import com.sybemex.jiffy.backuprestore.SelectBackProviderDialogTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Calendar;

import app.di.AppContainer;
import app.model2.WorkDay;
import app.projectpage.BalanceAdjustmentFragment;
import app.timegrid.TimeAdjustmentDialog;
import unnamed.ServiceLocator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HourlyBalancePreferenceListTest {
    /**
     * Robolectric's main looper queues posted work, so each fragment transaction and click
     * callback runs only when this drains it.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The balance that the list shows once its background load has brought `rows` adjustments. */
    private static long shownBalance(HourlyBalancePreferenceList activity, int rows) throws InterruptedException {
        HourlyBalancePreferenceList.HourlyBalanceFragment list = (HourlyBalancePreferenceList.HourlyBalanceFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
        // The list holds one more child than there are stored adjustments, so with no adjustments
        // it still has one row to tap. Waiting on this count lets the background load finish
        // before the DAO and the shown hours are read.
        Host.await(() -> list.adjustmentList.getChildCount() == rows + 1);
        assertEquals(rows, AppContainer.getSummary().dao.getAll().size());
        assertEquals(rows + 1, list.adjustmentList.getChildCount());
        // The hours view shows whole hours with padding, so it is trimmed and parsed as a long; a
        // fractional text would make parseLong throw.
        return Long.parseLong(list.workTimeHourView.hoursView.getText().toString().trim());
    }

    /** Opens row `row` of the adjustment list, picks type and hours, and saves. */
    private static void adjust(HourlyBalancePreferenceList activity, int row, int type, int hours) {
        HourlyBalancePreferenceList.HourlyBalanceFragment list = (HourlyBalancePreferenceList.HourlyBalanceFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
        list.adjustmentList.getChildAt(row).performClick();
        idle();
        BalanceAdjustmentFragment edit = (BalanceAdjustmentFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
        // Each label is searched from the parent of its field, so the check ties the before and
        // after labels to the right fields.
        assertNotNull(SelectBackProviderDialogTest.findText((View) edit.requireView().findViewById(R.id.beforeAdjustment).getParent(), activity.getString(R.string.balance_before_adjustment)));
        assertNotNull(SelectBackProviderDialogTest.findText((View) edit.requireView().findViewById(R.id.afterAdjustment).getParent(), activity.getString(R.string.balance_after_adjustment)));
        edit.adjustmentSpinner.setSelection(type);
        idle();
        edit.valueWrapper.performClick();
        idle();
        // The picker is found by the tag it was shown with, in the fragment manager that also
        // holds the editor.
        TimeAdjustmentDialog dialog = (TimeAdjustmentDialog) edit.getParentFragmentManager().findFragmentByTag("timepickerFragment");
        dialog.hourPicker.setUnlimitedValue(hours);
        // Minutes are set to zero, so the saved value is exactly hours times 3,600,000 ms.
        dialog.minutePicker.setValue(0);
        ((androidx.appcompat.app.AlertDialog) dialog.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        edit.getView().findViewById(R.id.okButton).performClick();
        idle();
    }

    @Test
    public void adjustmentsSetOrAddToTheBalance() throws InterruptedException {
        Host.start();
        // Today's weekday gets a six-hour work-time set, as the work-time editor stores it.
        WorkDay today = ServiceLocator.workTimes().forDay(Calendar.getInstance().get(Calendar.DAY_OF_WEEK));
        // Six hours in milliseconds is 21,600,000.
        today.workHours = 6 * 3600000L;
        today.touch();
        today.setLocal(true);
        today.setRowState(1);
        ServiceLocator.workTimes().addEntry(today).execute();
        HourlyBalancePreferenceList activity = Robolectric.buildActivity(HourlyBalancePreferenceList.class).setup().get();
        HourlyBalancePreferenceList.HourlyBalanceFragment list = (HourlyBalancePreferenceList.HourlyBalanceFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
        // Until the switch is on the disabled area covers the list, so the next line checks that
        // it is hidden.
        list.hourlyBalanceSwitch.performClick();
        assertEquals(View.GONE, list.disabledArea.getVisibility());
        long before = shownBalance(activity, 0);
        // No time worked today: the balance is minus today's expected hours from the work-time sets.
        assertEquals(-6, before);

        // Row 0 is the only row here. Adding 2 hours gives -6 + 2 = -4.
        adjust(activity, 0, 1, 2);
        assertEquals(before + 2, shownBalance(activity, 1));
        // After this save with type 0 and 5 hours, the DAO still holds one adjustment. The balance
        // is -6 + 5 = -1 and not -4 + 5, so the earlier 2 hours no longer count.
        adjust(activity, 1, 0, 5);
        assertEquals(before + 5, shownBalance(activity, 1));

        Toolbar toolbar = list.requireView().findViewById(R.id.toolbar);
        assertEquals(activity.getString(R.string.hourly_balance_label), toolbar.getTitle().toString());
        // Tapping the up arrow is expected to finish the activity, not return to another fragment.
        SettingsPageFragmentTest.upArrow(toolbar).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void hoursPickedBeforeTheDeviceTurnsAreTheOnesSet() {
        Host.start();
        ActivityController<HourlyBalancePreferenceList> controller = Robolectric.buildActivity(HourlyBalancePreferenceList.class).setup();
        HourlyBalancePreferenceList.HourlyBalanceFragment list = (HourlyBalancePreferenceList.HourlyBalanceFragment) controller.get().getSupportFragmentManager().findFragmentById(R.id.container);
        list.hourlyBalanceSwitch.performClick();
        // Only one row is needed, the one that opens a new adjustment.
        Host.await(() -> list.adjustmentList.getChildCount() > 0);
        list.adjustmentList.getChildAt(0).performClick();
        idle();
        BalanceAdjustmentFragment edit = (BalanceAdjustmentFragment) controller.get().getSupportFragmentManager().findFragmentById(R.id.container);
        edit.adjustmentSpinner.setSelection(1);
        idle();
        edit.valueWrapper.performClick();
        idle();
        ((TimeAdjustmentDialog) edit.getParentFragmentManager().findFragmentByTag("timepickerFragment")).hourPicker.setUnlimitedValue(3);

        // recreate destroys the activity and builds a new one. The dialog fragment is then looked
        // up again in the new activity's fragment manager, because the old reference belongs to
        // the destroyed one.
        controller.recreate();
        idle();
        HourlyBalancePreferenceList activity = controller.get();
        TimeAdjustmentDialog dialog = (TimeAdjustmentDialog) activity.getSupportFragmentManager().findFragmentByTag("timepickerFragment");
        assertEquals(3, dialog.hourPicker.getUnlimitedValue());
        ((androidx.appcompat.app.AlertDialog) dialog.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // Three hours are 10,800,000 ms, and they must reach the adjustment after OK on the
        // restored dialog.
        assertEquals(3 * 3600000L, ((BalanceAdjustmentFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container)).adjustment.value);
    }
}
