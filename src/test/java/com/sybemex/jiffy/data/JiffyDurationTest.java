/*
 * Pins JiffyDuration's sign handling, rounding, truncation, formatting and parcel round trip,
 * using durations built from millisecond constants.
 */
package com.sybemex.jiffy.data;

import static org.junit.Assert.assertEquals;

import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The duration rules that totals, summaries and the running timer are shown with. */
@RunWith(RobolectricTestRunner.class)
public class JiffyDurationTest {

    /**
     * 1,000, 60,000 and 3,600,000 ms.
     */
    private static final long SECOND = 1000, MINUTE = 60 * SECOND, HOUR = 60 * MINUTE;

    @Test
    public void negativeDurationsFormatWithSignAndPaddedMinutes() {
        // The value is -3,930,000 ms. Hours and minutes carry the sign as "-1:05", seconds are
        // shown without it, and whole hours truncate toward zero to -1.
        JiffyDuration duration = new JiffyDuration(-(HOUR + 5 * MINUTE + 30 * SECOND));
        assertEquals("-1:05", duration.formatHoursMinutes());
        assertEquals("30", duration.formatSeconds());
        assertEquals(-1, duration.getWholeHours());
        assertEquals(-(HOUR + 5 * MINUTE + 30 * SECOND), duration.getMillis());
    }

    @Test
    public void roundingCarriesIntoTheHourAndHalfMinuteRoundsDown() {
        // 1:59:31 rounds up to 2:00, with the 60th minute carrying into the hour. Exactly 10:30
        // rounds down to 0:10.
        JiffyDuration up = new JiffyDuration(HOUR + 59 * MINUTE + 31 * SECOND);
        up.roundToNearestMinute();
        assertEquals("2:00", up.formatHoursMinutes());

        JiffyDuration half = new JiffyDuration(10 * MINUTE + 30 * SECOND);
        half.roundToNearestMinute();
        assertEquals("0:10", half.formatHoursMinutes());
    }

    @Test
    public void truncatingDropsSecondsButRoundsNegativeMagnitudesUp() {
        JiffyDuration positive = new JiffyDuration(HOUR + 30 * MINUTE + 20 * SECOND);
        positive.truncateSeconds();
        assertEquals("1:30", positive.formatHoursMinutes());
        assertEquals("00", positive.formatSeconds());

        // -1:59:20 truncates to -2:00, so the magnitude grows rather than simply losing the 20
        // seconds.
        JiffyDuration negative = new JiffyDuration(-(HOUR + 59 * MINUTE + 20 * SECOND));
        negative.truncateSeconds();
        assertEquals("-2:00", negative.formatHoursMinutes());
    }

    @Test
    public void parcelRoundTripKeepsTheValue() {
        Parcel parcel = Parcel.obtain();
        new JiffyDuration(-(3 * HOUR + 7 * SECOND)).writeToParcel(parcel, 0);
        // The parcel must be rewound to 0 before reading; otherwise createFromParcel would start
        // reading past the written value.
        parcel.setDataPosition(0);
        JiffyDuration copy = JiffyDuration.CREATOR.createFromParcel(parcel);
        assertEquals(-(3 * HOUR + 7 * SECOND), copy.getMillis());
        parcel.recycle();
    }
}
