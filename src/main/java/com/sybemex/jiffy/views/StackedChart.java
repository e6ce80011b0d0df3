/*
 * Keeps a per-tick table of data-set values for stacked charts. The table is rebuilt whenever
 * GraphView's markDirty runs. maxStackTotal records the largest per-tick sum, which subclasses use
 * for scaling.
 */
package com.sybemex.jiffy.views;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.util.TypedValue;

import java.util.Map;

public class StackedChart extends GraphView {
    protected float maxStackTotal;
    protected float[][] stackedValues;
    private float padding;

    public StackedChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        markUpdated();
    }


    public StackedChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        markUpdated();
    }
    
    public StackedChart(Context context) {
        super(context);
        markUpdated();
    }
    
    private void markUpdated() {
        // In the layout editor, sample data is loaded so the preview shows a chart.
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

    /**
     * A missing tick map or series entry counts as 0, so every cell is filled. Each cell holds the
     * raw value, not a running sum; values 2, 3 and 1 fill a row as {2, 3, 1} with a total of 6.
     * maxStackTotal starts at 0, so it stays 0 when every tick's sum is zero or negative.
     */
    @Override
    public void markDirty() {
        super.markDirty();

        // Calculate stacked values for chart
        this.stackedValues = new float[getTickCount()][getDataSetCount()];
        this.maxStackTotal = 0f;
        
        for (int tick = 0; tick < getTickCount(); tick++) {
            Map<Integer, ChartEntry> points = indexedPoints.get(tick);
            float cumulativeTotal = 0;
            
            for (int series = 0; series < getDataSetCount(); series++) {
                float value = 0;
                
                if (points != null) {
                    ChartEntry entry = points.get(series);
                    if (entry != null)
                        value = entry.value;
                }
                
                cumulativeTotal += value;
                stackedValues[tick][series] = value;
            }
            
            if (cumulativeTotal > maxStackTotal)
                maxStackTotal = cumulativeTotal;
        }
    }
}
