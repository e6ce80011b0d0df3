package com.sybemex.jiffy.views;

import android.graphics.Rect;

/**
 * One bar of a BarChart: the hours it shows and the rectangle it is drawn in, which the chart
 * computes on layout.
 */
public class BarData {
    public final Rect rect = new Rect();
    public final Hours hours = new Hours();

    /** Hours expected and worked for the bar. */
    public static class Hours {
        public float expected;
        public float worked;
    }
}
