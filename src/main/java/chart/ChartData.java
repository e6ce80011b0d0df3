package chart;

import java.util.ArrayList;

/**
 * The data of a stacked bar chart: one series per group, all of the same length.
 */
public final class ChartData {
    public ArrayList series;
}
