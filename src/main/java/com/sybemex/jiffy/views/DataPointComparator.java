package com.sybemex.jiffy.views;

import java.util.Comparator;

/**
 * Orders the points of one data set of a GraphView by their tick, so a data set's points run
 * from left to right.
 */
public class DataPointComparator implements Comparator<ChartEntry> {

    public DataPointComparator(GraphView graph) {
    }

    @Override
    public int compare(ChartEntry a, ChartEntry b) {
        return Integer.compare(a.tick, b.tick);
    }
}
