package com.sybemex.jiffy.views;

import android.graphics.Paint;

import java.util.ArrayList;
import java.util.List;

import unnamed.StrokeStyle;

/**
 * One slice of a summary pie: where it starts and how wide it is, both as shares of the whole
 * (0 to 1), and the paint of its owner. SimplePieChart draws them as StrokeStyle slices.
 */
public class PieSlice2 {
    public float offset;
    public float width;
    public final Paint paint;

    public PieSlice2(float offset, float width, Paint paint) {
        this.offset = offset;
        this.width = width;
        this.paint = paint;
    }

    /** The slices in order, as the chart takes them: colour and share each. */
    public static List<StrokeStyle> toStrokeStyles(List<PieSlice2> slices) {
        List<StrokeStyle> styles = new ArrayList<>();
        for (PieSlice2 slice : slices) {
            styles.add(new StrokeStyle(slice.paint.getColor(), slice.width));
        }
        return styles;
    }
}
