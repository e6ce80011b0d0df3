/*
 * Checks that a TimeSelector in an activity invalidates itself when a touch goes down and then
 * moves.
 */
package com.sybemex.jiffy.views;

import android.app.Activity;
import android.os.Looper;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TimeSelectorTest {

    @Test
    public void draggingAcrossTheSelectorRedrawsItsHandle() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TimeSelector selector = new TimeSelector(activity);
        activity.setContentView(selector);
        // Idling the looper finishes the first layout and draw; the flag is cleared afterwards so
        // their invalidations do not count.
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(selector).clearWasInvalidated();

        selector.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 50, 0));
        // The move goes 20 pixels left on the same row, 10 ms after the down.
        selector.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 80, 50, 0));
        assertTrue(shadowOf(selector).wasInvalidated());
    }
}
