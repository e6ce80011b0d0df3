/*
 * Draws one stacked column per tick from the values StackedChart prepares, then tick labels fitted
 * to the columns. The bar width is chosen so the bars and the gaps of 20% between them fill the
 * plot width exactly. Heights are scaled so the tallest positive stack fills the plot height.
 * Values at or below Float.MIN_NORMAL are not drawn, and each segment above a drawn one is set off
 * by a one-dp gap.
 */
package com.sybemex.jiffy.views;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;

public class StackedBarChart extends StackedChart {
    
    private float barWidth;
    private float barGap;
    private float padding;
    
    public StackedBarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        markUpdated();
    }


    public StackedBarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        markUpdated();
    }
    
    public StackedBarChart(Context context) {
        super(context);
        markUpdated();
    }
    
    private void markUpdated() {
        if (isInEditMode()) {
            loadSampleData();
        }
        
        Resources r = getContext().getResources();
        padding *= TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, 
                r.getDisplayMetrics());
    }
    
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    protected void drawPlot(Canvas canvas, int plotWidth, int plotHeight) {
        super.drawPlot(canvas, plotWidth, plotHeight);
        
        int layers = getDataSetCount();
        int ticks = getTickCount();
        
        float borderWidth = 1;
        Resources r = getContext().getResources();
        borderWidth *= TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, 
                r.getDisplayMetrics());
        
        // N bars and N - 1 gaps of 0.2 bar widths fill the width. With 5 ticks and width 520 the
        // divisor is 5.8, so barWidth is about 89.66 and barGap about 17.93; 5 bars plus 4 gaps
        // make 520.
        barWidth = plotWidth / (ticks + ticks * 0.2f - 0.2f);
        barGap = barWidth * 0.2f;
        // The scale top is the larger of maxStackTotal and each tick's sum of positive values
        // only, so the positive segments actually drawn always fit.
        float positiveMax = maxStackTotal;
        for (int tick = 0; tick < ticks; tick++) {
            float positiveTotal = 0;
            for (int layer = 0; layer < layers; layer++) {
                if (stackedValues[tick][layer] > Float.MIN_NORMAL)
                    positiveTotal += stackedValues[tick][layer];
            }
            positiveMax = Math.max(positiveMax, positiveTotal);
        }
        // Pixels per unit: plotHeight 300 over a maximum of 6 gives 50 pixels per unit.
        float valueDelta = plotHeight / positiveMax;
        
        if (layers == 0 || ticks == 0)
            return;
        
        RectF rect = new RectF();
        
        // Render
        for (int tick = 0; tick < ticks; tick++) {
            // Each tick's stack starts at the baseline, and y climbs to the top of every segment
            // drawn.
            float y = plotHeight;
            boolean previous = false;
            
            for (int layer = 0; layer < layers; layer++) {
                Paint paint = dataSets.get(layer).paint;
                
                float cumulative = stackedValues[tick][layer];
                if (cumulative <= Float.MIN_NORMAL)
                    continue;
                
                rect.left = tick * barWidth + tick * barGap;
                rect.right = rect.left + barWidth;
                rect.bottom = y;
                float delta = cumulative * valueDelta;
                
                // Leave a gap above a previously drawn pane
                if (previous) {
                    rect.bottom -= borderWidth;
                    if (delta < borderWidth)
                        delta = 2 * borderWidth;
                }
                rect.top = rect.bottom - delta;
                
                canvas.drawRect(rect, paint);
                y = rect.top;
                
                // Only a segment of almost no height clears the flag, so the next segment gets no
                // gap.
                if (Math.abs(delta) > 0.0001f)
                    previous = true;
                else
                    previous = false;
            }
        }
    }
    
    @Override
    protected void drawBottomLabels(Canvas canvas, int viewWidth, int viewHeight) {
        // Draws a horizontal line across the middle of the label area with the text paint, in
        // place of labels.
        canvas.drawLine(0, viewHeight / 2, viewWidth, viewHeight / 2, textPaint);
    }
    
    @Override
    protected void drawLegend(Canvas canvas, int viewWidth, int viewHeight) {
        super.drawLegend(canvas, viewWidth, viewHeight);
        
        int ticks = getTickCount();
        if (ticks == 0)
            return;
        
        TextPaint paint = textPaint;
        Rect dim = new Rect();
        Rect rect = new Rect();
        Rect bounds = new Rect();
        float prevRight = 0;
        float tickLeft = 0;
        
        // Each visible label is placed inside its column by tick.gravity. It is skipped when it
        // would overlap the last drawn label or run past the view. tickLeft advances for every
        // tick, including hidden ones, so columns stay lined up with the bars.
        for (int i = 0; i < ticks; i++) {
            ChartLabel tick = getTick(Integer.valueOf(i));
            if (tick.visible) {
                String str = tick.text;
                paint.getTextBounds(str, 0, str.length(), dim);
                rect.left = (int) tickLeft;
                rect.right = (int) (tickLeft + barWidth);
                rect.top = 0;
                rect.bottom = viewHeight;
                
                // Readjust overflowing labels
                if (rect.right >= viewWidth) {
                    // A column touching the right edge is pulled left to end one pixel inside it:
                    // for viewWidth 500 and right 520, delta is 21 and right becomes 499.
                    int delta = rect.right - viewWidth + 1;
                    rect.left -= delta;
                    rect.right -= delta;
                }
                
                // Justify label within tick
                Gravity.apply(tick.gravity, dim.width(), dim.height(), rect, bounds);
                if (bounds.left >= prevRight && bounds.right <= viewWidth) {
                    // A baseline at minus the font ascent puts the top of the text at y 0.
                    canvas.drawText(str, bounds.left, -paint.getFontMetrics().ascent, paint);
                    prevRight = bounds.right;
                }
            }
            tickLeft += barWidth + barGap;
        }
    }
}
