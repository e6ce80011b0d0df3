package com.sybemex.jiffy.views;

/**
 * One value of a GraphView: the tick (column) and data set (line) it belongs to.
 */
public class ChartEntry {
    public int tick;
    public Integer dataSet;
    public float value;
}
