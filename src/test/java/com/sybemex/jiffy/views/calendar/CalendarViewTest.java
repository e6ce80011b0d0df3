/*
 * Checks that DayTimelineView2 measures to the exact height that an EXACTLY spec gives it.
 */
package com.sybemex.jiffy.views.calendar;

import android.view.View.MeasureSpec;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import unnamed.DayTimelineView2;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class CalendarViewTest {

    @Test
    public void aDayColumnMeasuresToTheExactHeightItIsGiven() {
        DayTimelineView2 day = new DayTimelineView2(RuntimeEnvironment.getApplication());
        // timeBlocks is given an empty list, so the view is measured with no blocks.
        day.timeBlocks = new ArrayList<>();
        day.measure(MeasureSpec.makeMeasureSpec(100, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(960, MeasureSpec.EXACTLY));
        // The value also carries the too-small state bit, so equality with 960 also shows that bit
        // is unset.
        assertEquals(960, day.getMeasuredHeightAndState());
    }
}
