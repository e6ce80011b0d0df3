package chart;

import java.util.ArrayList;

/**
 * A coloured row of chart entries, one entry per column.
 */
public final class ChartSeries {
    public final int color;
    public final ArrayList entries;

    public ChartSeries(int color, ArrayList entries) {
        this.color = color;
        this.entries = entries;
    }
}
