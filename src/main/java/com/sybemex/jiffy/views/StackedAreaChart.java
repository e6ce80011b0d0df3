/*
 * Draws a stacked area chart on top of GraphView's plot. For each tick it adds up the data-set
 * values layer by layer and scales the running totals so the tallest stack fills the plot height.
 * It then fills one closed shape per layer, between that layer's line and the line below it; the
 * first layer reaches down to the baseline. drawLegend writes the first and last tick labels in
 * the top corners.
 */
package com.sybemex.jiffy.views;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;

/**
 * An area chart with cumulative values.
 */
public class StackedAreaChart extends GraphView {
    
    private float layerGap = 0;
    
    public StackedAreaChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        markUpdated();
    }

    
    public StackedAreaChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        markUpdated();
    }
    
    private void markUpdated() {
        // In the layout editor, sample data is loaded so the preview shows a chart.
        if (isInEditMode()) {
            loadSampleData();
        }
        
        Resources r = getContext().getResources();
        layerGap *= TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, 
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
        if (layers == 0 || ticks == 0)
            return;
        
        // yCumulative[layer][tick] holds the sum of layers 0 through layer at that tick; values 2,
        // 3 and 1 become 2, 5 and 6. Each tick's points array must hold one entry per layer.
        float[][] yCumulative = new float[layers][ticks];
        Path[] paths = new Path[layers];
        // Float.MIN_VALUE is the smallest positive float. If no total rises above it, y_dy below
        // becomes 0 and every layer lies flat on the baseline instead of dividing by zero.
        float maxTotal = Float.MIN_VALUE;
        
        // Add previous layer to current layer
        for (int tick = 0; tick < ticks; tick++) {
            ChartEntry[] points = getPoints(Integer.valueOf(tick));
            float layerCumulative = 0;
            
            for (int layer = 0; layer < layers; layer++) {
                ChartEntry point = points[layer];
                layerCumulative += point.value;
                yCumulative[layer][tick] = layerCumulative;
                maxTotal = Math.max(maxTotal, layerCumulative);
            }
        }
        
        // Build first path
        float x = 0;
        float x_dx = 0;
        int xStart = 0;
        int xEnd = getTickCount() - 1;
        float y = 0;
        
        // Pixels per unit of value. With plotHeight 300, layerGap 0 and maxTotal 6 this is 50, so
        // a total of 5 plots at y = 50.
        float y_dy = maxTotal > Float.MIN_VALUE ? (plotHeight - layerGap * layers) / maxTotal : 0;
        Path path = new Path();
        path.moveTo(x, plotHeight);
        
        // x_dx is set only after the first point, so the first point sits at x 0 and each later
        // point is plotWidth / xEnd further right. Width 300 with 4 ticks places points at 0, 100,
        // 200 and 300.
        for (int tick = xStart; tick < ticks; tick++) {
            x += x_dx;
            y = plotHeight - yCumulative[0][tick] * y_dy;
            path.lineTo(x, y);
            x_dx = (float) plotWidth / xEnd;
        }
        
        path.lineTo(x, plotHeight);
        path.close();
        paths[0] = path;
        
        // Build following paths
        x_dx = xEnd > 0 ? plotWidth / (float) xEnd : 0;
        
        for (int layer = 1; layer < layers; layer++) {
            x = 0;
            Path myPath = new Path();
            // Each upper layer traces its own totals rightward, then the previous layer's totals
            // leftward, and closes into a band lifted by layerGap times its index.
            myPath.moveTo(0, plotHeight - yCumulative[layer][0] * y_dy - layerGap * layer);
            
            // Rightward
            for (int tick = xStart; tick < ticks; tick++) {
                y = plotHeight - yCumulative[layer][tick] * y_dy - layerGap * layer;
                myPath.lineTo(x, y);
                x += x_dx;
            }
            
            // Leftward
            for (int tick = ticks - 1; tick >= xStart; tick--) {
                // After the rightward pass x sits one step past the last point, so it is decreased
                // before each point. With 4 ticks 100 apart, x goes from 400 back through 300,
                // 200, 100 and 0.
                x -= x_dx;
                // The lower edge uses the previous layer's totals but this layer's gap, so the
                // band sits directly on top of the previous one.
                float y2 = plotHeight - yCumulative[layer - 1][tick] * y_dy - layerGap * layer;
                myPath.lineTo(x, y2);
            }
            
            myPath.close();
            paths[layer] = myPath;
        }
        
        // Draw paths
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        
        for (int pos = 0; pos < layers; pos++) {
            canvas.save();
            // Each layer is filled with its own data set's paint.
            canvas.drawPath(paths[pos], getDataSet(pos).paint);
            canvas.restore();
        }
    }
    
    @Override
    protected void drawLegend(Canvas canvas, int viewWidth, int viewHeight) {
        super.drawLegend(canvas, viewWidth, viewHeight);
        if (getTickCount() == 0)
            return;
        
        TextPaint paint = new TextPaint();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.BLACK);
        paint.setAntiAlias(true);
        paint.setSubpixelText(true);
        
        ChartLabel start = getTick(Integer.valueOf(0));
        ChartLabel end = getTick(Integer.valueOf(getTickCount() - 1));
        Rect dim = new Rect();
        
        String str = start.text;
        paint.getTextBounds(str, 0, str.length(), dim);
        // Placing the baseline at the text height puts the top of the label near y 0. The end
        // label is right-aligned by subtracting its measured width.
        canvas.drawText(str, 0, dim.height(), paint);
        
        str = end.text;
        paint.getTextBounds(str, 0, str.length(), dim);
        canvas.drawText(str, viewWidth - dim.width(), dim.height(), paint);
    }
}
