package app.timegrid;

import android.graphics.Paint;

/**
 * Holds a series' paint; its position in BarChartBase.series is the series index.
 */
public final class SeriesInfo {
    public Paint paint;
}
