/*
 * Draws a ring chart whose slices are ring sectors between an outer circle and an inner circle at
 * 60% of its radius. setCustomers fills the slice list with one slice per project of each given
 * customer, looked up through TimeDataStore.getProjects. onSizeChanged derives the center, the
 * radii and the arc bounds from the view size. onDraw walks the slices in list order from
 * startAngle, moving on by each slice's angle plus its offset.
 */
package com.sybemex.jiffy.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.sybemex.jiffy.data.TimeDataStore;
import com.sybemex.jiffy.data.TimeTreeData;

import java.util.ArrayList;
import java.util.List;

public class PieChart extends View {
    
    private final int startIndex = 1;
    private final int maxSlices = 4;
    private final List<PieSlice> slices = new ArrayList<PieSlice>();
    
    private Paint paint;
    private Path path;
    
    private int centerX;
    private int centerY;
    private int outerRadius;
    private int innerRadius;
    private RectF outerBounds;
    private RectF innerBounds;
    
    /**
     * Angles are in degrees as Path.arcTo takes them: 0 points right and positive sweeps run
     * clockwise, so -90 puts the first slice at the top.
     */
    private float startAngle = -90;
    private float endAngle = -90;
    
    public PieChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        this.paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        this.path = new Path();
    }
    
    /**
     * Every slice moves with this value, because onDraw starts its running angle here.
     */
    public void setCircleStartAngle(float angle) {
        this.startAngle = angle;
        invalidate();
    }
    
    /**
     * Slices are grouped by customer in the given order, then by project order. That list order is
     * also the clockwise drawing order.
     */
    public void setCustomers(List<TimeTreeData> customers) {
        this.slices.clear();
        
        for (TimeTreeData t : customers) {
            List<TimeTreeData> projects = TimeDataStore.getProjects(t.getKey());
            for (TimeTreeData p : projects) {
                PieSlice slice = new PieSlice(this);
                slice.data = p;
                slices.add(slice);
            }
        }
    }
    
    @Override
    protected void onSizeChanged(int xNew, int yNew, int xOld, int yOld) {
        super.onSizeChanged(xNew, yNew, xOld, yOld);
        centerX = xNew / 2;
        centerY = yNew / 2;
        
        // The ring fits the shorter side. For a 400x300 view the center is (200,150), outerRadius
        // is 150, innerRadius is 90 and difRadius is 60.
        outerRadius = (int) Math.min(centerY, centerX);
        innerRadius = (int) (0.60 * outerRadius);
        int difRadius = outerRadius - innerRadius;
        
        outerBounds = new RectF(centerX - outerRadius, centerY - outerRadius, centerX + outerRadius, centerY
                + outerRadius);
        // innerBounds is outerBounds inset by difRadius on every side. In the 400x300 case
        // outerBounds is (50,0,350,300) and innerBounds is (110,60,290,240).
        innerBounds = new RectF(centerX - outerRadius + difRadius, centerY - outerRadius + difRadius, centerX
                + outerRadius - difRadius, centerY + outerRadius - difRadius);
    }
    
    @Override
    public void onDraw(Canvas canvas) {
        float start = startAngle;
        
        for (PieSlice s : slices) {
            paint.setColor(s.data.getColor());
            path.reset();
            
            // A full circle is drawn as two concentric circles running in opposite directions, so
            // the default winding fill leaves the inner one as a hole.
            if (s.angle != 360) {
                // The outer arc runs forward from start and the inner arc runs back from the slice
                // end; close joins them into one closed ring sector.
                path.arcTo(outerBounds, start, s.angle);
                path.arcTo(innerBounds, start + s.angle, -s.angle);
                path.close();
            }
            else {
                path.addCircle(centerX, centerY, outerRadius, Path.Direction.CW);
                path.addCircle(centerX, centerY, innerRadius, Path.Direction.CCW);
            }
            
            canvas.drawPath(path, paint);
            // For example, start -90, angle 120 and offset 2 give the next slice a start of 32.
            start += s.angle + s.offset;
        }
    }
}
