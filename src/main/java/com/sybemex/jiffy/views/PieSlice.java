package com.sybemex.jiffy.views;

import com.sybemex.jiffy.data.TimeTreeData;

/**
 * One slice of a PieChart: the owner it stands for (whose colour it is drawn in), its sweep in
 * degrees and the gap after it.
 */
public class PieSlice {
    public TimeTreeData data;
    public float angle;
    public float offset;

    public PieSlice(PieChart chart) {
    }
}
