/*
 * Draws a stacked bar chart from a ResultHolder2 through a ChartLayoutImpl, where each series is
 * one layer and bar i of every series shares column i. refreshChart pushes the current data into
 * the layout, its labels and its model, and rebuilds the paints. It does nothing until both
 * chartLayout and data are set, so setChartLayout and setData may be called in either order.
 * onLayout reserves a bottom strip for labels. onDraw computes every bar rectangle in baseline-up
 * coordinates, then draws the axis line, the labels and each series' drawable flipped into view
 * coordinates.
 */
package nu.tortevio.andchart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;

import unnamed.Bar;
import unnamed.BarGeometry;
import unnamed.ChartLayout;
import unnamed.ChartLayoutImpl;
import unnamed.ChartLegend;
import unnamed.ChartModel;
import unnamed.ChartOptions;
import unnamed.ChartStyle;
import unnamed.Labels;
import unnamed.Margins;
import unnamed.Options;
import unnamed.ResultHolder2;
import unnamed.Series;

public class GraphView extends View {
    public ResultHolder2 data;
    public ChartLayout chartLayout;
    private Margins labelMargins;
    private int labelMarginHeight;

    public GraphView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final void refreshChart() {
        // Either field may still be null while the view is being set up; both setters call this
        // method again.
        if (this.chartLayout == null || this.data == null) {
            return;
        }
        // Because of this cast, any ChartLayout other than ChartLayoutImpl fails here with
        // ClassCastException.
        ChartLayoutImpl layout = (ChartLayoutImpl) this.chartLayout;
        layout.data = this.data;
        ChartStyle style = layout.settings.style;
        Labels labels = layout.labels;
        if (labels != null) {
            labels.data = this.data;
        }
        if (labels != null) {
            labels.data = this.data;
        }
        layout.model.setData(this.data);
        layout.model.setData(this.data);
        // The display metrics convert the 1 dp stroke width and the 12 sp text sizes below into
        // pixels for this screen.
        DisplayMetrics metrics = getContext().getResources().getDisplayMetrics();
        (layout.basePaint = new Paint(Paint.ANTI_ALIAS_FLAG)).setColor(Color.BLACK);
        (layout.linePaint = new Paint(Paint.ANTI_ALIAS_FLAG)).setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1.0F, metrics));
        layout.linePaint.setColor(Color.RED);
        new Paint(layout.basePaint).setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12.0F, metrics));
        new Paint(layout.basePaint).setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12.0F, metrics));
        (layout.barPaint = new Paint(Paint.ANTI_ALIAS_FLAG)).setColor(Color.BLUE);
        // The bar stroke width is 20 raw pixels and is not scaled by density.
        layout.barPaint.setStrokeWidth(20.0F);
        layout.barPaint.setStyle(Paint.Style.FILL);
        invalidate();
    }

    public ChartLayout getChartLayout() {
        return this.chartLayout;
    }

    public void setChartLayout(ChartLayout chartLayout) {
        this.chartLayout = chartLayout;
        // Refreshing here lets a layout attached after setData pick up that data.
        refreshChart();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (this.chartLayout == null || this.data == null) {
            return;
        }
        ChartLayoutImpl layout = (ChartLayoutImpl) this.chartLayout;
        // clipBounds is a reused Rect owned by the layout. It is filled with the canvas clip and
        // read again later as the drawing area, so the label shrink below also sets the bars'
        // baseline.
        Rect clip = layout.clipBounds;
        canvas.getClipBounds(clip);
        Labels labels = layout.labels;
        if (labels != null) {
            int bottom = clip.bottom;
            Paint.FontMetrics metrics = (Paint.FontMetrics) labels.fontMetrics;
            // FontMetrics.top is negative, so -top + bottom is the height of one text line; the
            // chart area loses that much at the bottom to make room for the labels.
            clip.bottom = bottom - (int) (-metrics.top + metrics.bottom);
        }
        ChartModel model = layout.model;
        ResultHolder2 chartData = (ResultHolder2) model.data;
        chartData.series.size();
        // Series 0 sets the column count. There must be at least one series, and every other
        // series needs at least as many bars as series 0, or the get calls throw.
        int barCount = ((Series) chartData.series.get(0)).bars.size();
        // largest stacked total over all columns
        double maxTotal = Double.MIN_VALUE;
        for (int column = 0; column < ((Series) chartData.series.get(0)).bars.size(); column++) {
            double total = 0.0;
            for (int row = 0; row < chartData.series.size(); row++) {
                total += ((Bar) ((Series) chartData.series.get(row)).bars.get(column)).value;
            }
            maxTotal = Math.max(maxTotal, total);
        }
        Options options = (Options) model.options;
        float stackGap = options.stackGap;
        float barSpacing = options.barSpacing;
        // Bars share the width left after barCount + 1 gaps; for example, width 400, 3 bars and
        // spacing 10 give (400 - 40) / 3 = 120.
        float barWidth = (clip.width() - (barCount + 1) * barSpacing) / barCount;
        // This scale makes the tallest stack fill the clip height; for example, height 300 and
        // maxTotal 150 give 2 pixels per unit.
        double scale = clip.height() / maxTotal;
        // the first series starts at the baseline
        ArrayList firstBars = ((Series) chartData.series.get(0)).bars;
        int firstCount = firstBars.size();
        float offset = barSpacing;
        int index = 0;
        int position = 0;
        while (position < firstCount) {
            Object item = firstBars.get(position);
            position++;
            Bar bar = (Bar) item;
            BarGeometry geometry = bar.geometry;
            RectF rect = geometry.rect;
            rect.top = 0.0F;
            // Heights grow upward from 0 here. stackGap is cut from the top of each segment so
            // that stacked segments stay apart.
            rect.bottom = (float) (bar.value * scale) - stackGap;
            // offset adds one more spacing for each column, so with the numbers above the left
            // edges are 10, 140 and 270, and the last right edge is 390.
            float left = index * barWidth + offset;
            rect.left = left;
            geometry.center = (left + (rect.right = left + barWidth)) / 2.0F;
            index++;
            offset += barSpacing;
        }
        // every further series is stacked on top of the one below it
        for (int row = 1; row < chartData.series.size(); row++) {
            ArrayList lowerBars = ((Series) chartData.series.get(row - 1)).bars;
            ArrayList upperBars = ((Series) chartData.series.get(row)).bars;
            float rowOffset = barSpacing;
            int column = 0;
            // The loop runs over the lower series' size and indexes the upper series with the same
            // i, so each series needs at least as many bars as the one below it.
            for (int i = 0; i < lowerBars.size(); i++) {
                Bar lower = (Bar) lowerBars.get(i);
                Bar upper = (Bar) upperBars.get(i);
                BarGeometry lowerGeometry = lower.geometry;
                BarGeometry upperGeometry = upper.geometry;
                RectF lowerRect = lowerGeometry.rect;
                float top = lowerRect.top;
                // height plus top is the lower segment's bottom edge. Adding stackGap puts back
                // the gap trimmed from it, so the upper segment starts one gap higher.
                float stackTop = lowerRect.height() + top + stackGap;
                RectF upperRect = upperGeometry.rect;
                upperRect.top = stackTop;
                upperRect.bottom = stackTop + (float) (upper.value * scale) - stackGap;
                // Left edges use the same formula as the first series, so every layer of a column
                // lines up on the same center.
                float left = column * barWidth + rowOffset;
                upperRect.left = left;
                upperGeometry.center = (left + (upperRect.right = left + barWidth)) / 2.0F;
                column++;
                rowOffset += barSpacing;
            }
        }
        Labels axis = layout.labels;
        if (axis != null) {
            Paint textPaint = (TextPaint) axis.textPaint;
            Rect bounds = (Rect) axis.bounds;
            float lineLeft = bounds.left;
            float lineTop = bounds.top;
            // The axis line runs along the top edge of the label strip set in onLayout.
            canvas.drawLine(lineLeft, lineTop, bounds.right, lineTop, (Paint) axis.linePaint);
            Iterator iterator = ((ResultHolder2) axis.data).series.iterator();
            if (iterator.hasNext()) {
                // Only the first series is read, because every series shares the same column
                // centers.
                ArrayList bars = ((Series) iterator.next()).bars;
                int count = bars.size();
                int i = 0;
                while (i < count) {
                    Object item = bars.get(i);
                    i++;
                    // Each label is centered on the column center computed above, by subtracting
                    // half its measured width.
                    float x = ((Bar) item).geometry.center - textPaint.measureText("") / 2.0F;
                    canvas.save();
                    // Subtracting the negative top moves the origin down by the ascent, so the
                    // text sits just inside the strip. save and restore keep this translation from
                    // affecting later drawing.
                    canvas.translate(x, bounds.top - ((Paint.FontMetrics) axis.fontMetrics).top);
                    canvas.drawText("", 0.0F, 0.0F, textPaint);
                    canvas.restore();
                }
            }
        }
        ResultHolder2 drawData = layout.data;
        Rect drawBounds = layout.drawBounds;
        RectF drawRect = layout.drawRect;
        ChartLegend legend = drawData.legend;
        int mode = layout.settings.mode;
        legend.getClass();
        // This is the same Rect as clip, so its bottom already excludes the label strip.
        Rect area = layout.clipBounds;
        area.height();
        area.width();
        ArrayList seriesList = drawData.series;
        int seriesCount = seriesList.size();
        int seriesIndex = 0;
        while (seriesIndex < seriesCount) {
            Object item = seriesList.get(seriesIndex);
            seriesIndex++;
            Series series = (Series) item;
            ArrayList bars = series.bars;
            Drawable drawable = series.drawable;
            int count = bars.size();
            int barIndex = 0;
            while (barIndex < count) {
                Object bar = bars.get(barIndex);
                barIndex++;
                drawRect.set(((Bar) bar).geometry.rect);
                // bars are laid out bottom-up, flip them into view coordinates
                drawRect.offset(area.left, area.bottom - drawRect.bottom - drawRect.top);
                // Drawable.setBounds takes an integer Rect, so the float rectangle is rounded into
                // the shared drawBounds; every bar reuses the same drawRect and drawBounds.
                drawRect.round(drawBounds);
                drawable.setBounds(drawBounds);
                drawable.draw(canvas);
            }
        }
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (this.chartLayout == null) {
            return;
        }
        int width = right - left;
        int height = bottom - top;
        ChartLayoutImpl layout = (ChartLayoutImpl) this.chartLayout;
        // margins is changed in place. labelMargins and labelMarginHeight record which object
        // received how much label height, so repeated layouts add only the difference.
        Margins margins = layout.margins;
        Labels labels = layout.labels;
        if (labels != null) {
            Paint.FontMetrics metrics = (Paint.FontMetrics) labels.fontMetrics;
            int labelHeight = (int) (-metrics.top + metrics.bottom);
            margins.left = margins.left;
            margins.top = margins.top;
            margins.right = margins.right;
            if (margins != labelMargins) {
                labelMargins = margins;
                labelMarginHeight = 0;
            }
            // For example, a first layout with label height 16 adds 16, a second one at 16 adds 0,
            // and one at 20 adds 4; a new Margins object starts again from 0.
            margins.bottom += labelHeight - labelMarginHeight;
            labelMarginHeight = labelHeight;
        }
        if (labels != null) {
            Rect bounds = (Rect) labels.bounds;
            bounds.left = 0;
            Paint.FontMetrics metrics = (Paint.FontMetrics) labels.fontMetrics;
            // The label strip spans the full width and is one text line high, the same height that
            // onDraw removes from the chart area.
            bounds.top = (int) (height - (-metrics.top + metrics.bottom));
            bounds.right = width;
            bounds.bottom = height;
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setData(ResultHolder2 data) {
        this.data = data;
        // This requests a redraw even when refreshChart returned early because no layout is set
        // yet.
        refreshChart();
        invalidate();
    }

    public void setOptions(ChartOptions options) {
    }
}
