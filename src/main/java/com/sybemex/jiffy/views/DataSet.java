package com.sybemex.jiffy.views;

import android.graphics.Paint;

/**
 * One line or layer of a GraphView: its index, its label and the paint it is drawn with.
 */
public class DataSet {
    public final int index;
    public String label;
    public Paint paint;

    public DataSet(int index, String label, Paint paint) {
        this.index = index;
        this.label = label;
        this.paint = paint;
    }
}
