/*
 * Draws a stacked bar chart in which each tick gets a background shadow bar and a stack of series
 * segments, both trimmed to a thin strip topped by a round dot. layoutData copies the base class's
 * stackMap into the segmentValues grid and records the tallest stack. That total sets the vertical
 * scale that drawLeftAxis and drawContent share. drawContent paints grid lines straight onto the
 * view canvas, builds the bars in offscreenBitmap, masks each bar column and then copies the
 * bitmap over the canvas. Colors, indents and paddings come from two styled attribute sets read in
 * the constructor, and each setter triggers a redraw.
 */
package com.sybemex.jiffy.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.core.view.ViewCompat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.ReentrantLock;

import app.timegrid.BarChartBase;
import app.timegrid.SeriesInfo;
import app.timegrid.StackedValue;
import unnamed.FontLoader;
import com.sybemex.jiffy.StyleableAttrs;

public class ThinStackedBarChart extends BarChartBase {
    public float firstBarIndent;
    public float lastBarIndent;
    public float barWidth;
    public float barGap;
    /**
     * Height of each tick's shadow bar in data units, keyed by tick index; drawContent treats a
     * missing key as -1.
     */
    public final HashMap<Integer,Float> tickValues;
    public int gridLineColor;
    public Bitmap offscreenBitmap;

    /**
     * Indexed [tick][series] and sized by layoutData with the counts current at that time.
     * drawContent reads it with the counts current at draw time, so layoutData must have run after
     * any change in tick or series count.
     */
    public float[][] segmentValues;
    /**
     * Largest sum of one tick's segment values, set by layoutData; it stays 0 until then.
     */
    public float maxStackTotal;
    public int shadowBarColor;
    public int yLabelColor;
    public float yLabelPaddingEnd;
    public int xLabelSeparatorLineColor;
    public int xLabelPaddingTop;
    public final Paint gridPaint;
    public final Paint blackLine = new Paint();

    /**
     * Floors the scale at 8.2 so an empty or small data set still shows the 0, 4 and 8 axis steps.
     * yStep is barHeight divided by this value, so a barHeight of 164 gives 20 px per unit.
     */
    private float getMaxValue() {
        return Math.max(8.2F, this.maxStackTotal);
    }

    @Override
    public final int drawLeftAxis(final Canvas canvas, final int barHeight) {
        final float y = barHeight;
        float yStep = y / this.getMaxValue();

        float absoluteValue = 0f;
        float relativeValue = 0f;
        final Paint yLabelPaint = new Paint(labelPaint);
        yLabelPaint.setColor(yLabelColor);
        // Draws a label every 4 units from 0 upward, testing only after drawing, so the last label
        // drawn is the first one at or above the top edge. With barHeight 164 and scale 8.2,
        // labels 0, 4 and 8 land at y 164, 84 and 4, then 12 lands at y -76 and ends the loop.
        do {
            relativeValue = y - (absoluteValue * yStep);
            canvas.drawText(String.valueOf((int) absoluteValue), 0, relativeValue, yLabelPaint);

            absoluteValue += 4f;
        } while(relativeValue > 0);

        // Returns yLabelPaddingEnd plus 10, truncated to int, as this axis draw's result to the
        // base class.
        return (int) yLabelPaddingEnd + 10;
    }

    @Override
    public final void drawContent(final Canvas canvas, int measuredWidth, int barHeight) {
        // Reallocates the offscreen buffer only when its size differs from the requested size;
        // otherwise the same bitmap is reused from draw to draw.
        if (offscreenBitmap == null || offscreenBitmap.getWidth() != measuredWidth || offscreenBitmap.getHeight() != barHeight) {
            offscreenBitmap = Bitmap.createBitmap(this.getMeasuredWidth(), this.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        }
        final Canvas srcCanvas = new Canvas(offscreenBitmap);
        final int length = getDataSetCount();
        final int length2 = getTickCount();
        final float x = measuredWidth;
        final float y = barHeight;
        final float minBarWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, this.getContext().getResources().getDisplayMetrics());
        final float shadowBarWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, this.getContext().getResources().getDisplayMetrics());
        // The 8 dp value is always the larger, so barWidth is 8 dp; the 4 dp value is reused below
        // as the width of the thin strip.
        barWidth = Math.max(minBarWidth, shadowBarWidth);
        // Splits the width left after both indents and all bars evenly between the gaps, and
        // Math.max keeps a single tick from dividing by zero. For example, width 400, indents 20
        // and 20 and 10 bars of 16 px give (400 - 40 - 160) / 9 ≈ 22.2 px.
        barGap = (x - firstBarIndent - lastBarIndent - barWidth * length2) / Math.max(1, length2 - 1);
        final float yStep = y / getMaxValue();
        // barWidth and barGap are already updated when this returns early with no series or no
        // ticks.
        if (length == 0 || length2 == 0) {
            return;
        }

        // Draw grid
        float absoluteValue = 4f;
        float relativeValue = 0f;
        // Grid lines start at 4 units, not 0, so no line sits on the baseline. They are 1 px tall
        // and go on the view canvas, under the offscreen bitmap that is drawn last.
        do {
            relativeValue = y - (absoluteValue * yStep);
            canvas.drawRect(0, relativeValue, x, relativeValue + 1, gridPaint);

            absoluteValue += 4f;
        } while(relativeValue > 0f);

        final Paint transferPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        transferPaint.setColor(Color.WHITE);
        // DST_IN keeps destination pixels only where the drawn source has alpha. Drawing a mask
        // bitmap with this paint therefore erases the parts of a bar column that the mask leaves
        // transparent; the mask's color does not matter.
        transferPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        final RectF barRect = new RectF();
        for (int xIndex = 0; xIndex < length2; xIndex++) {
            Paint shadowBarPaint = new Paint();
            shadowBarPaint.setColor(this.shadowBarColor);
            Float tickValueBoxed = this.tickValues.get(xIndex);
            if (tickValueBoxed == null) tickValueBoxed = -1f;
            final float currentWidth = barWidth;
            barRect.left = barGap * xIndex + xIndex * currentWidth + firstBarIndent;
            barRect.right = barRect.left + currentWidth;
            barRect.bottom = y;
            // Shadow height in pixels from the tick's value; a missing value gives -1 and so a
            // negative height.
            float shadowHeight = tickValueBoxed * yStep;
            barRect.top = barRect.bottom - shadowHeight;
            srcCanvas.drawRect(barRect, shadowBarPaint);
            float startingBarPos = y;
            float originalStartingBarPos = startingBarPos;
            float absoluteValueTotal = 0f;
            // Stacks segments upward from the baseline in series order, each one starting at the
            // previous segment's top.
            for (int i = 0; i < length; i++) {
                final SeriesInfo paintHolder = series.get(i);
                final Paint p = paintHolder.paint;
                final float value = (segmentValues[xIndex][i]);
                // Zero and negative values are skipped, so they take no height and the next
                // segment stacks directly on the last one drawn.
                if (value <= Float.MIN_NORMAL) continue;
                final float currentWidth2 = barWidth;
                barRect.left = barGap * xIndex + xIndex * currentWidth2 + firstBarIndent;
                barRect.right = barRect.left + currentWidth2;
                barRect.bottom = startingBarPos;
                final float newHeight = value * yStep;
                // Running sum of the stacked segment heights in pixels, compared below with the
                // shadow height.
                absoluteValueTotal += newHeight;
                barRect.top = startingBarPos - newHeight;
                srcCanvas.drawRect(barRect, p);
                startingBarPos = barRect.top;
            }

            Paint topDotPaint = new Paint();
            topDotPaint.setColor(Color.YELLOW);
            topDotPaint.setAntiAlias(true);
            topDotPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
            int barWidthInt = (int) barWidth;
            // Puts the dot's center half its diameter below the shadow top, so the dot's top edge
            // meets the top of the shadow bar.
            float topOfDotY = originalStartingBarPos - shadowHeight + shadowBarWidth / 2f;
            // When the stack is taller than the shadow, the strip must run the full height so
            // segments above the dot are not cut away.
            final boolean flatTop = (absoluteValueTotal > shadowHeight);
            Bitmap topDotBmp = Bitmap.createBitmap(barWidthInt + 1, barHeight, Bitmap.Config.ARGB_8888);
            Canvas topDotBmpCanvas = new Canvas(topDotBmp);
            // Margin that centers a strip minBarWidth wide inside barWidthInt; with an 8 dp bar it
            // leaves about 2 dp on each side.
            float topDotMargin = (barWidthInt-minBarWidth)/2f;
            topDotBmpCanvas.drawCircle(barWidthInt/2f, topOfDotY, shadowBarWidth / 2f, topDotPaint);
            // The mask is an 8 dp circle at the shadow top plus a thin strip running to the
            // bottom, starting at y 0 when flatTop and at the dot center otherwise. After DST_IN
            // the column shows only these shapes.
            if (flatTop) {
                topDotBmpCanvas.drawRect(topDotMargin, 0, barWidthInt-topDotMargin, barHeight, topDotPaint);
            } else {
                topDotBmpCanvas.drawRect(topDotMargin, topOfDotY, barWidthInt-topDotMargin, barHeight, topDotPaint);
            }
            // The x offset equals this tick's barRect.left, so the mask lines up with the bar it
            // trims; pixels outside the mask bitmap are left untouched.
            srcCanvas.drawBitmap(topDotBmp, (barWidth + barGap) * xIndex + firstBarIndent, 0, transferPaint);
        }

        // Copies the composed bars over the grid already drawn on the canvas.
        canvas.drawBitmap(offscreenBitmap, 0, 0, null);
    }

    @Override
    @SuppressWarnings("unchecked")
    public final void layoutData() {
        // The lock guards the rebuild of segmentValues and maxStackTotal; the fair lock made in
        // the constructor hands it out in request order.
        lock.lock();
        ready.set(true);
        // Only queues a redraw on the UI thread, so the draw itself runs later.
        postInvalidate();

        final int length = getTickCount();
        final int length2 = getDataSetCount();
        // Rows are ticks and columns are series; a tick with no stack in stackMap, or a series
        // missing from a stack, gets 0.
        segmentValues = new float[length][length2];
        maxStackTotal = 0;
        for (int xIndex = 0; xIndex < getTickCount(); xIndex++) {
            Map<Integer, StackedValue> stack = stackMap.get(xIndex);
            float seriesValue = 0f;
            for (int i = 0; i < getDataSetCount(); i++) {
                StackedValue fv;
                float value = 0;
                if (stack != null && (fv = stack.get(i)) != null) {
                    value = fv.value;
                }
                seriesValue += value;
                segmentValues[xIndex][i] = value;
            }
            // Keeps the largest per-tick total: ticks summing to 3, 7.5 and 5 give 7.5, which
            // getMaxValue then raises to 8.2.
            if (seriesValue > maxStackTotal) {
                maxStackTotal = seriesValue;
            }
        }
        lock.unlock();
    }


    public ThinStackedBarChart(final Context context, final AttributeSet attrs) {
        super(context, attrs, 0);
        // Sets up the base class's shared collections, lock and ready flag before any attribute or
        // data use.
        this.version = new AtomicInteger(0);
        this.items = new ArrayList<>();
        this.series = new ArrayList<>();
        this.stackMap = new TreeMap<>();
        this.lock = new ReentrantLock(true);
        this.ready = new AtomicBoolean(true);
        this.ticks = new ArrayList<>();
        this.seriesByPaint = new TreeMap<>();

        // Reads the general bar chart attributes by index: label padding and gap, label text size
        // and color, and background color.
        final TypedArray attrArray = this.getContext().obtainStyledAttributes(attrs, StyleableAttrs.barChart, 0, 0);
        this.labelPadding = attrArray.getDimensionPixelSize(4, 0);
        this.labelGap = attrArray.getDimensionPixelSize(3, 0);
        final float barLabelSize = attrArray.getDimension(2, 12.0f);
        final int barLabelColor = attrArray.getColor(5, ViewCompat.MEASURED_STATE_MASK);
        final int barLabelBackgroundColor = attrArray.getColor(0, ViewCompat.MEASURED_STATE_MASK);
        attrArray.getDimensionPixelSize(1, 5);
        attrArray.recycle();
        (this.labelPaint = new TextPaint()).setAntiAlias(true);
        this.labelPaint.setSubpixelText(true);
        this.labelPaint.setColor(barLabelColor);
        this.labelPaint.setTextSize(barLabelSize);
        this.labelPaint.setTypeface(FontLoader.getTypeface(this.getContext()));
        final Paint fillPaint = new TextPaint();
        fillPaint.setColor(barLabelBackgroundColor);
        if (this.isInEditMode()) {
            this.fillSampleData();
        }

        final float minStepWidth = 4;
        final float minBarWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, minStepWidth, this.getContext().getResources().getDisplayMetrics());
        this.tickValues = new HashMap<>();
        // Defaults of -1 are opaque white as ARGB ints and apply whenever the thinStackedBarChart
        // attributes below leave a value unset; yLabelColor falls back to the label color.
        xLabelSeparatorLineColor = -1;
        gridLineColor = -1;
        shadowBarColor = -1;
        yLabelColor = barLabelColor;

        final TypedArray typedArray = context.obtainStyledAttributes(attrs, StyleableAttrs.thinStackedBarChart, 0, 0);
        this.xLabelSeparatorLineColor = typedArray.getColor(11, this.xLabelSeparatorLineColor);
        this.gridLineColor = typedArray.getColor(1, this.gridLineColor);
        this.shadowBarColor = typedArray.getColor(3, this.shadowBarColor);
        this.yLabelColor = typedArray.getColor(12, this.yLabelColor);
        this.xLabelPaddingTop = typedArray.getDimensionPixelSize(10, 0);
        this.yLabelPaddingEnd = typedArray.getDimension(13, 0.0f);
        this.firstBarIndent = typedArray.getDimension(0, 0.0f);
        this.lastBarIndent = typedArray.getDimension(2, 0.0f);
        typedArray.recycle();

        // Built after the attributes are read so it starts with the resolved grid color.
        gridPaint = new Paint();
        gridPaint.setAntiAlias(true);
        gridPaint.setColor(gridLineColor);
        gridPaint.setStyle(Paint.Style.FILL);
        blackLine.setColor(xLabelSeparatorLineColor);

        // In the layout editor, sample data is loaded so the preview has something to draw.
        if (this.isInEditMode()) {
            this.fillSampleData();
        }
    }

    public float getAnimPos() {
        return 0.0f;
    }


    public float getFirstBarIndent() {
        return this.firstBarIndent;
    }


    public int getGridLineColor() {
        return this.gridLineColor;
    }


    public float getLastBarIndent() {
        return this.lastBarIndent;
    }


    public int getShadowBarColor() {
        return this.shadowBarColor;
    }


    public int getXLabelPaddingTop() {
        return this.xLabelPaddingTop;
    }


    public int getYLabelColor() {
        return this.yLabelColor;
    }


    public float getYLabelPaddingEnd() {
        return this.yLabelPaddingEnd;
    }


    public int getxLabelSeparatorLineColor() {
        return this.xLabelSeparatorLineColor;
    }


    public void setAnimPos(final float animPos) {
        this.invalidate();
    }


    public void setFirstBarIndent(final float firstBarIndent) {
        this.firstBarIndent = firstBarIndent;
        this.invalidate();
    }


    /**
     * drawContent draws with gridPaint rather than the field, so the paint is updated along with
     * it.
     */
    public void setGridLineColor(final int gridLineColor) {
        this.gridLineColor = gridLineColor;
        this.gridPaint.setColor(gridLineColor);
        this.invalidate();
    }


    public void setLastBarIndent(final float lastBarIndent) {
        this.lastBarIndent = lastBarIndent;
        this.invalidate();
    }


    /**
     * drawContent reads shadowBarColor on every draw, so invalidating is enough for the change to
     * show.
     */
    public void setShadowBarColor(final int shadowBarColor) {
        this.shadowBarColor = shadowBarColor;
        this.invalidate();
    }


    public void setXLabelPaddingTop(final int xLabelPaddingTop) {
        this.xLabelPaddingTop = xLabelPaddingTop;
        this.invalidate();
    }


    public void setYLabelColor(final int yLabelColor) {
        this.yLabelColor = yLabelColor;
        this.invalidate();
    }


    public void setYLabelPaddingEnd(final float yLabelPaddingEnd) {
        this.yLabelPaddingEnd = yLabelPaddingEnd;
        this.invalidate();
    }


    public void setxLabelSeparatorLineColor(final int xLabelSeparatorLineColor) {
        this.xLabelSeparatorLineColor = xLabelSeparatorLineColor;
        this.invalidate();
    }
}
