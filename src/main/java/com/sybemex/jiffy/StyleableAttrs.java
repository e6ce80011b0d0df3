package com.sybemex.jiffy;

/**
 * Attribute arrays of the app's own views, read by position with obtainStyledAttributes.
 */
public final class StyleableAttrs {
    /** 0 column gap, 1 row gap, 2 column count. */
    public static final int[] ColumnLayout = R.styleable.ColumnLayout;

    /** 0 string, 1 drawable, 2 dimension, 3 colour. */
    public static final int[] CenteredImageButtonView = {R.attr.exampleString,
            R.attr.exampleDrawable, R.attr.exampleDimension, R.attr.exampleColor};

    /** 0 end elevation, 1 start elevation. */
    public static final int[] LIFT_OFF = {R.attr.endElevation, R.attr.startElevation};

    /** 0 orientation, 1 colour, 2 radius, 3 line width. */
    public static final int[] HANDLEBAR = {android.R.attr.orientation, android.R.attr.color,
            R.attr.radius, R.attr.lineWidth};

    /** 0 diameter, 1 radius. */
    public static final int[] ROUNDED_VIEW = {R.attr.diameter, R.attr.radius};

    public static final int[] DURATION_VIEW = R.styleable.DurationView;
    public static final int[] DURATION_WRAPPER = R.styleable.DurationWrapper;
    public static final int[] SIMPLE_PIE_CHART = R.styleable.SimplePieChart;
    public static final int[] barChart = R.styleable.BarChart;
    public static final int[] thinStackedBarChart = R.styleable.ThinStackedBarChart;
    public static final int[] HELIX_TIME_SELECTOR = R.styleable.HelixTimeSelector;

    /** AppCompat's theme attributes; index 117 is windowActionBar. */
    public static final int[] appCompatTheme = R.styleable.AppCompatTheme;

    /** 0 header height, 1 footer height, 2 text size, 3 text colour, 4 line colour, 5 line width. */
    public static final int[] GraphView = {R.attr.headerHeight, R.attr.footerHeight,
            android.R.attr.textSize, android.R.attr.textColor, R.attr.lineColor, R.attr.lineWidth};

    /**
     * 0 expected, 1 worked, 2 overtime hours colour, 3 label distance, 4 label colour, 5 label
     * size, 6 bar width.
     */
    public static final int[] DayGraphView = {R.attr.expectedHoursColor, R.attr.workedHoursColor,
            R.attr.overtimeHoursColor, R.attr.labelDistance, R.attr.labelColor, R.attr.labelSize,
            R.attr.barWidth};

    private StyleableAttrs() {
    }
}
