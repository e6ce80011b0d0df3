package com.sybemex.jiffy.views;

import android.graphics.Rect;

/**
 * One day's bar of a DayGraphView: its label, the hours expected and worked, and the rectangles
 * the view computes for the worked, overtime and expected parts.
 */
public class DayBarData {
    public String label;
    public float workedHours;
    public float expectedHours;
    public final Rect workedRect = new Rect();
    public final Rect overtimeRect = new Rect();
    public final Rect expectedRect = new Rect();

    public DayBarData(DayGraphView view) {
    }
}
