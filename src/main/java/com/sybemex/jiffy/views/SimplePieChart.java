/*
 * Draws a ring chart of slices. Each slice is a StrokeStyle whose strokeWidth is its fraction of
 * the ring and whose paint fills it. onLayout sizes a centered square outer ring and an inner ring
 * ringThickness smaller, and subtracts one gap angle per slice from 360 to get spareAngle. onDraw
 * then lays the slices clockwise from the top with gaps between them. setActive paints every other
 * slice in one shared fill color and shows the active slice's percentage in the center.
 */
package com.sybemex.jiffy.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import unnamed.FontLoader;
import unnamed.IndexLogger;
import unnamed.StrokeStyle;
import com.sybemex.jiffy.StyleableAttrs;

public class SimplePieChart extends View {
    public static final String TAG;
    public int activeIndex;
    public String centerText;
    public final Paint fillPaint;
    public float ringThickness;
    public float sliceGap;
    public List slices;
    public final TextPaint textPaint;
    public final RectF outerBounds = new RectF();
    public final RectF innerBounds = new RectF();
    public final Path slicePath = new Path();
    public float spareAngle;

    static {
        TAG = "SimplePieChart";
    }

    public SimplePieChart(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Paint paint = new Paint();
        this.fillPaint = new Paint();
        this.activeIndex = -1;
        this.centerText = null;
        this.ringThickness = 10.0f;
        this.sliceGap = 10.0f;
        TypedArray obtainStyledAttributes = getContext().obtainStyledAttributes(attributeSet, StyleableAttrs.SIMPLE_PIE_CHART, 0, 0);
        this.ringThickness = TypedValue.applyDimension(1, 20.0f, getResources().getDisplayMetrics());
        this.sliceGap = TypedValue.applyDimension(1, 1.0f, getResources().getDisplayMetrics());
        this.ringThickness = obtainStyledAttributes.getDimension(0, this.ringThickness);
        // The gap is read as a plain float rather than a dimension, so an attribute value is used
        // as given in pixels.
        this.sliceGap = obtainStyledAttributes.getFloat(1, this.sliceGap);
        obtainStyledAttributes.recycle();
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);
        paint.setColor(-5592406);
        Paint paint2 = this.fillPaint;
        paint2.setStyle(Paint.Style.FILL);
        paint2.setAntiAlias(true);
        TextPaint textPaint = new TextPaint();
        textPaint.setAntiAlias(true);
        textPaint.setSubpixelText(true);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTypeface(FontLoader.load(getContext()));
        textPaint.setTextSize(TypedValue.applyDimension(1, 18.0f, getResources().getDisplayMetrics()));
        this.textPaint = textPaint;
        ArrayList arrayList = new ArrayList();
        this.slices = arrayList;
        // Until setData is called, the chart shows one slice covering the whole ring.
        arrayList.add(new StrokeStyle(-8355712, 1.0f));
    }

    @Override // android.view.View
    public final void onDraw(Canvas canvas) {
        Paint fillPaint = this.fillPaint;
        Path slicePath = this.slicePath;
        super.onDraw(canvas);
        getLocationOnScreen(new int[2]);
        RectF outerBounds = this.outerBounds;
        float width3 = outerBounds.width() / 2.0f;
        float sliceGap = this.sliceGap;
        // The gap becomes an angle on each ring: f3 is the gap in degrees on the outer ring, and
        // f4, equal to minus twice f3, shortens each outer arc by a gap's share at both ends.
        float outerGap = sliceGap / width3;
        float f3 = outerGap * 90.0f;
        float f4 = outerGap * -180.0f;
        RectF innerBounds = this.innerBounds;
        float innerGap = sliceGap / (innerBounds.width() / 2.0f);
        float innerOffset = 90.0f * innerGap;
        float innerShrink = innerGap * -180.0f;
        int i = 0;
        // -90 degrees is the top of the ring, because canvas angles start at three o'clock and run
        // clockwise.
        float f5 = -90.0f;
        for (StrokeStyle strokeStyle : (List<StrokeStyle>) this.slices) {
            try {
                float width5 = strokeStyle.strokeWidth * this.spareAngle;
                slicePath.rewind();
                // A slice with fraction 1 becomes a full ring: the inner oval, added in the
                // opposite direction, cuts a hole under the default winding rule.
                if (width5 == this.spareAngle) {
                    slicePath.addOval(outerBounds, Path.Direction.CW);
                    slicePath.addOval(innerBounds, Path.Direction.CCW);
                    slicePath.close();
                } else {
                    // Slices are shortened by the gap, measured as an angle on each ring
                    float max = Math.max(0.0f, width5 + f4);
                    // Both sweeps are clamped at zero, so a slice narrower than the gap draws
                    // nothing instead of a reversed arc.
                    float max2 = Math.max(0.0f, width5 + innerShrink);
                    slicePath.arcTo(outerBounds, f5 + f3, max);
                    // The inner arc runs backwards from the slice's end to its start, so the outer
                    // arc, inner arc and close form one closed band.
                    slicePath.arcTo(innerBounds, f5 + innerOffset + max2, -max2);
                    slicePath.close();
                }
                int i2 = this.activeIndex;
                // When a slice is active, every other slice is filled with one shared color and
                // only the active slice keeps its own paint; -1 draws all slices with their own
                // paints.
                if (i2 >= 0 && i2 != i) {
                    fillPaint.setColor(-6250336);
                    canvas.drawPath(slicePath, fillPaint);
                } else {
                    canvas.drawPath(slicePath, strokeStyle.paint);
                }
                i++;
                // The start advances by the slice sweep plus one gap. For example, two halves with
                // outer radius 100 and gap 1 give a 0.9 degree gap, spareAngle 358.2 and sweeps of
                // 179.1, so the second slice starts at 90.
                f5 = width5 + f3 + f5;
            } catch (Exception e) {
                // A slice that throws is logged and skipped, and the remaining slices still draw.
                IndexLogger.error(TAG, "Error", e);
            }
        }
        if (this.centerText != null) {
            TextPaint textPaint = this.textPaint;
            Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
            // Shifting the baseline by half of top plus bottom centers the text vertically on the
            // ring's center.
            float baselineOffset = -(fontMetrics.top + fontMetrics.bottom) / 2.0f;
            canvas.drawText(this.centerText, outerBounds.centerX(), outerBounds.centerY() + baselineOffset, textPaint);
        }
    }

    @Override // android.view.View
    public final void onLayout(boolean z, int i, int i2, int i3, int i4) {
        super.onLayout(z, i, i2, i3, i4);
        int min = Math.min(getWidth(), getHeight());
        RectF rectF = this.outerBounds;
        rectF.left = getPaddingLeft() + 4.0f;
        rectF.top = getPaddingTop() + 4.0f;
        rectF.right = (min - getPaddingRight()) - 4.0f;
        rectF.bottom = (min - getPaddingBottom()) - 4.0f;
        // The square, inset by padding and a 4 px margin, is centered along the longer side.
        rectF.offset((getWidth() - min) / 2.0f, (getHeight() - min) / 2.0f);
        RectF rectF2 = this.innerBounds;
        rectF2.left = rectF.left + this.ringThickness;
        rectF2.top = rectF.top + this.ringThickness;
        rectF2.right = rectF.right - this.ringThickness;
        rectF2.bottom = rectF.bottom - this.ringThickness;
        float width3 = rectF.width() / 2.0f;
        float f = (this.sliceGap / width3) * 90.0f;
        rectF2.width();
        // spareAngle is computed only here, so it reflects the slice count at the most recent
        // layout. With fractions summing to 1, the sweeps plus the gaps total 360 degrees.
        this.spareAngle = 360.0f - (f * this.slices.size());
    }

    public void setActive(int i) {
        this.activeIndex = i;
        if (i >= 0) {
            // Shows the fraction as a whole percentage; for example, 0.254 becomes "25%".
            this.centerText = String.format("%2.0f%%", Float.valueOf(((StrokeStyle) this.slices.get(i)).strokeWidth * 100.0f));
        }
        invalidate();
    }

    public void setData(StrokeStyle... strokeStyleArr) {
        this.slices = new ArrayList();
        for (StrokeStyle strokeStyle : strokeStyleArr) {
            this.slices.add(strokeStyle);
        }
        invalidate();
    }

    public void setData(List<StrokeStyle> list) {
        // Keeps the caller's list itself, while the varargs overload copies into a new list.
        this.slices = list;
        invalidate();
    }
}
