/*
 * Draws a row of equal-width vertical bars, one per entry in the bars list, each as tall as its
 * worked hours relative to the chart's largest value. Attributes are read once at construction.
 * updatePaints rebuilds the paints and calls recalculateMax, which requests a layout. onLayout
 * turns each entry into a rectangle in padded content coordinates, and onDraw only fills those
 * rectangles. Every setter goes through updatePaints, so a change to color, size, distance or
 * width recomputes the geometry.
 */
package com.sybemex.jiffy.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import com.sybemex.jiffy.StyleableAttrs;

import java.util.ArrayList;
import java.util.List;

/**
 * A simple bar chart visualization dedicated to displaying hours worked vs. a number supplied by the user
 */
public class BarChart extends View {

    private int expectedHoursColor = Color.RED;
    private int workedHoursColor = Color.RED;
    private int overtimeHoursColor = Color.RED;
    private int labelColor = Color.RED;

    private float labelSize = 12F;
    private float barWidth = 0.5F;
    private float labelDistance = 0f;

    private float maxValue = 0f;

    private TextPaint labelPaint;
    private Paint workedHoursPaint;
    private Paint expectedHourPaint;
    private Paint overtimeHoursPaint;

    private float labelOffset;

    private int barSlotWidth;

    /**
     * Each entry supplies the hours read by recalculateMax and the rect filled in by onLayout; an
     * empty list yields a zero maximum and a zero slot width.
     */
    private List<BarData> bars = new ArrayList<BarData>();

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(attrs, 0);
    }

    public BarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readAttributes(attrs, defStyle);
    }

    private void readAttributes(AttributeSet attrs, int defStyle) {
        // Load attributes
        final TypedArray a = getContext().obtainStyledAttributes(
                attrs, StyleableAttrs.DayGraphView, defStyle, 0);

        // Reads indexes 0 to 6 of the DayGraphView styleable array; when an attribute is absent,
        // the field's initial value is kept as the default.
        expectedHoursColor = a.getColor(0,
                expectedHoursColor);
        workedHoursColor = a.getColor(1,
                workedHoursColor);
        overtimeHoursColor = a.getColor(2,
                overtimeHoursColor);
        labelColor = a.getColor(4,
                labelColor);
        labelDistance = a.getDimension(3,
                labelDistance);
        labelSize = a.getDimension(5,
                labelSize);
        barWidth = a.getFloat(6,
                barWidth);

        // Must come after the last read, because a recycled TypedArray may not be read again.
        a.recycle();

        // Set up a default TextPaint object
        labelPaint = new TextPaint();
        labelPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        labelPaint.setTextAlign(Paint.Align.CENTER);

        if (isInEditMode()) {

        }
        updatePaints();
    }

    private void updatePaints() {
        // The text size must be set before the font metrics are read. The metrics' top is negative
        // (it lies above the baseline), so negating it gives the label height; for example, a top
        // of -11 gives a labelOffset of 11 px.
        labelPaint.setTextSize(labelSize);
        labelPaint.setColor(labelColor);
        //FontMetrics are upside down
        labelOffset = -labelPaint.getFontMetrics().top;
        workedHoursPaint = new Paint();
        workedHoursPaint.setColor(workedHoursColor);
        workedHoursPaint.setStyle(Paint.Style.FILL);
        expectedHourPaint = new Paint();
        expectedHourPaint.setColor(expectedHoursColor);
        expectedHourPaint.setStyle(Paint.Style.FILL);
        overtimeHoursPaint = new Paint();
        overtimeHoursPaint.setColor(overtimeHoursColor);
        overtimeHoursPaint.setStyle(Paint.Style.FILL);
        recalculateMax();
    }

    private void recalculateMax() {
        // Takes the larger of 1.2 times each expected value and each worked value. For example,
        // expected 8 and worked 7 give 9.6, while worked 10 gives 10; with no bars it stays 0.
        maxValue = 0f;
        for (BarData bar : bars) {
            maxValue = Math.max(bar.hours.expected * 1.2f, maxValue); //Make sure value is always under top, but account for overtime
            maxValue = Math.max(bar.hours.worked, maxValue);
        }
        // The bar rectangles depend on maxValue, so a new layout pass is needed, not just a
        // redraw.
        requestLayout();
        invalidate();
    }

    @SuppressLint("DrawAllocation")
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        paddingLeft = getPaddingLeft();
        paddingRight = getPaddingRight();
        paddingTop = getPaddingTop() + 3; //Add a small margin to top so bars do not touch them
        paddingBottom = getPaddingBottom();

        // Account for padding
        contentWidth = right - left - paddingLeft - paddingRight;
        contentHeight = bottom - top - paddingTop - paddingBottom;
        // This is integer division, so leftover pixels stay empty at the right. For example, 700
        // px and 7 bars give 100 px slots, and a barWidth of 0.5 leaves a 50 px bar centered with
        // 25 px on each side.
        barSlotWidth = bars.isEmpty() ? 0 : contentWidth / bars.size();
        float actualBarsWidth = barSlotWidth * barWidth;
        float barPadding = (barSlotWidth - actualBarsWidth) / 2f;
        // The strip below baseLine is reserved for labels: the label's own height plus
        // labelDistance.
        float baseLine = contentHeight - (labelOffset + labelDistance);
        // Pixels per value unit; a zero maxValue gives 0 instead of dividing by zero, so every bar
        // then has zero height.
        float pxpv = maxValue > 0f ? baseLine / maxValue : 0f;

        for (int i = 0; i < bars.size(); i++) {
            BarData data = bars.get(i);
            //Main bar
            data.rect.left = (int) (barSlotWidth * i + barPadding);
            data.rect.top = (int) (baseLine - data.hours.worked * pxpv);
            data.rect.right = (int) (barSlotWidth * (i + 1) - barPadding);
            data.rect.bottom = (int) (contentHeight - (labelOffset + labelDistance));
        }
    }

    @Override
    public void setPadding(int left, int top, int right, int bottom) {
        super.setPadding(left, top, right, bottom);
    }

    /**
     * These are written by onLayout and read by onDraw, so drawing relies on a layout pass having
     * run since the last change.
     */
    private int paddingLeft;
    private int paddingTop;
    private int paddingRight;
    private int paddingBottom;

    private int contentWidth;
    private int contentHeight;

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The rectangles from onLayout are relative to the padded content area, so the canvas is
        // saved and shifted by the padding, then restored so the shift does not carry over to
        // later drawing.
        int restoreCount = canvas.save();

        // Translate the padding.
        canvas.translate(paddingLeft, paddingTop);
        for (int i = 0; i < bars.size(); i++) {
            BarData data = bars.get(i);
            canvas.drawRect(data.rect, workedHoursPaint);
        }
        canvas.restoreToCount(restoreCount);
    }

    public int getExpectedHoursColor() {
        return expectedHoursColor;
    }

    public void setExpectedHoursColor(int expectedHoursColor) {
        this.expectedHoursColor = expectedHoursColor;
        updatePaints();
    }

    public int getOvertimeHoursColor() {
        return overtimeHoursColor;
    }

    public void setOvertimeHoursColor(int overtimeHoursColor) {
        this.overtimeHoursColor = overtimeHoursColor;
        updatePaints();
    }

    public int getLabelColor() {
        return labelColor;
    }

    public void setLabelColor(int labelColor) {
        this.labelColor = labelColor;
        updatePaints();
    }

    public float getLabelSize() {
        return labelSize;
    }

    public void setLabelSize(float labelSize) {
        this.labelSize = labelSize;
        updatePaints();
    }

    public float getLabelDistance() {
        return labelDistance;
    }

    public void setLabelDistance(float labelDistance) {
        this.labelDistance = labelDistance;
        updatePaints();
    }

    public Paint getExpectedHourPaint() {
        return expectedHourPaint;
    }

    public void setExpectedHourPaint(Paint expectedHourPaint) {
        updatePaints();
        this.expectedHourPaint = expectedHourPaint;
    }

    public float getBarWidth() {
        return barWidth;
    }

    public void setBarWidth(float barWidth) {
        this.barWidth = barWidth;
        updatePaints();
    }
}
