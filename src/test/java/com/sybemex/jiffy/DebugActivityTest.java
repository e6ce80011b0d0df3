/*
 * Robolectric test that the debug screen shows SmartReminder's last id when it starts, and again
 * after its action button reschedules.
 */
package com.sybemex.jiffy;

import android.os.Looper;

import com.sybemex.jiffy.reminders.SmartReminder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DebugActivityTest {

    @Test
    public void rescheduleButtonShowsTheScheduledReminder() {
        Host.start();
        // The id is set before the activity is built, so the text shown on start is known in
        // advance.
        SmartReminder.lastId = "adding reminder start of day";
        DebugActivity activity = Robolectric.buildActivity(DebugActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("adding reminder start of day", activity.requireBinding().logText.getText().toString());
        // Clearing the id means the last check compares the log text with whatever id the
        // reschedule leaves.
        SmartReminder.lastId = "";
        activity.requireBinding().actionButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(SmartReminder.lastId, activity.requireBinding().logText.getText().toString());
    }
}
