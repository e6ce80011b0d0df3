/*
 * Checks that a TimePickerFragment in a plain activity keeps the values turned on its pickers when
 * the activity is recreated.
 */
package com.sybemex.jiffy.views;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class TimePickerFragmentTest {

    @Test
    public void pickersKeepTheTurnedTimeWhenTheScreenRotatesBeforeOk() {
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        TimePickerFragment dialog = new TimePickerFragment();
        dialog.setHour(1);
        dialog.setMinute(15);
        dialog.show(controller.get().getFragmentManager(), "time");
        // executePendingTransactions makes show() take effect now, so the pickers exist before
        // they are set.
        controller.get().getFragmentManager().executePendingTransactions();
        // 3 and 45 differ from the initial 1 and 15, so the asserts pass only if the turned values
        // were kept.
        dialog.hourPicker.setUnlimitedValue(3);
        dialog.minutePicker.setValue(45);

        controller.recreate();
        // After recreate the fragment is a new instance, so it is found again by its tag.
        TimePickerFragment shown = (TimePickerFragment) controller.get().getFragmentManager().findFragmentByTag("time");
        assertEquals(3, shown.hourPicker.getUnlimitedValue());
        assertEquals(45, shown.minutePicker.getValue());
    }
}
