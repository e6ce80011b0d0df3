package com.sybemex.jiffy.cards;

import com.sybemex.jiffy.data.TimeTreeData;
import com.sybemex.jiffy.helpers.Range;
import com.sybemex.jiffy.views.TimeSum;

import java.util.ArrayList;

/**
 * What the summary cards show: the range, the owner the summary is scoped to (null for all) and
 * the time summed per owner.
 */
public class SummaryData {
    public Range range;
    public TimeTreeData parent;
    public final Sums sums = new Sums();
    /** The planned work times within the range; the balance is tracked time less these. */
    public final java.util.List<com.sybemex.jiffy.data.WorkTime> workTimes = new ArrayList<>();

    /** The sums of a summary; find gives the one of an owner. */
    public static class Sums extends ArrayList<TimeSum> {

        /** The sum of the owner with the same key, or null when it has none. */
        public TimeSum find(TimeTreeData tree) {
            for (TimeSum sum : this) {
                if (sum.getTree() != null && tree != null && sum.getTree().getKey() == tree.getKey()) {
                    return sum;
                }
            }
            return null;
        }
    }
}
