package com.sybemex.jiffy;

import com.sybemex.jiffy.data.TimeTreeData;

/**
 * One band of PieChart: the owner it stands for (drawn in the owner's color), its sweep and the
 * gap after it, both in degrees.
 */
public final class PieSlice {
    public final TimeTreeData item;
    public final float sweep;
    public final float gap;

    public PieSlice(TimeTreeData item, float sweep, float gap) {
        this.item = item;
        this.sweep = sweep;
        this.gap = gap;
    }
}
