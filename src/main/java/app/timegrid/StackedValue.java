package app.timegrid;

/**
 * One bar value; in BarChartBase it holds the running sum for its tick and series.
 */
public final class StackedValue {
    public float value;
}
