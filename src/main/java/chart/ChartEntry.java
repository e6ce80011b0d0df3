package chart;

/**
 * One bar of a chart series: its label and its value.
 */
public final class ChartEntry {
    public String label;
    public Double value;
}
