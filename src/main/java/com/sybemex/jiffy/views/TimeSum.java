package com.sybemex.jiffy.views;

import com.sybemex.jiffy.data.TimeData;
import com.sybemex.jiffy.data.TimeTreeData;
import com.sybemex.jiffy.helpers.Range;

import java.util.Iterator;
import java.util.List;

/**
 * The entries tracked on one owner in a summary's range; its time is the part of them that lies
 * in the range, in milliseconds.
 */
public class TimeSum implements Iterable<TimeData> {
    private final TimeTreeData tree;
    private final Range range;
    private final List<TimeData> entries;

    public TimeSum(TimeTreeData tree, Range range, List<TimeData> entries) {
        this.tree = tree;
        this.range = range;
        this.entries = entries;
    }

    public TimeTreeData getTree() {
        return tree;
    }

    /** The tracked time within the range, as getTime. */
    public long getTotal() {
        return getTime();
    }

    public long getTime() {
        long time = 0;
        for (TimeData entry : entries) {
            time += entry.getOverlapDuration(range);
        }
        return time;
    }

    @Override
    public Iterator<TimeData> iterator() {
        return entries.iterator();
    }
}
