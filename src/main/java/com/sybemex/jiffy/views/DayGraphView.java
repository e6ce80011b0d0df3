/*
 * Draws a seven-slot weekly chart with a one-letter day label beneath each slot. Each slot shows
 * an expected-hours background bar, a worked-hours bar capped at the expected value and an
 * overtime bar stacked above it. The slots are created once, ordered from the first day of the
 * week, and filled by index through setExpectedHours and setOvertimeHours. Those setters call
 * recalculateMax, which requests a layout so onLayout rebuilds the rectangles. setBarViewScale and
 * setTextAlpha animate bar growth and label fade by redrawing without a new layout.
 */
package com.sybemex.jiffy.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import com.sybemex.jiffy.StyleableAttrs;
import unnamed.CalendarUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * A simple bar chart visualization dedicated to displaying hours worked vs. a number supplied by the user
 * TODO: Simplify/merge with BarChart?
 */
public class DayGraphView extends View {

    private int expectedHoursColor = Color.RED;
    private int workedHoursColor = Color.RED;
    private int overtimeHoursColor = Color.RED;
    private int labelColor = Color.RED;

    private float labelSize = 12F;
    private float barWidth = 0.5F;
    private float labelDistance = 0f;

    private float maxValue = 0f;

    private float textAlpha = 1.0f;
    private float barViewScale = 1.0f;

    private TextPaint labelPaint;
    private Paint workedHoursPaint;
    private Paint expectedHourPaint;
    private Paint overtimeHoursPaint;

    private float labelOffset;

    private int barSlotWidth;

    /**
     * Holds exactly seven entries after construction; onLayout divides by its size and the hour
     * setters index into it.
     */
    private List<DayBarData> days = new ArrayList<DayBarData>();

    public DayGraphView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(attrs, 0);
    }

    public DayGraphView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readAttributes(attrs, defStyle);
    }

    public DayGraphView(Context context) {
        super(context);
        readAttributes(null, 0);
    }

    private void readAttributes(AttributeSet attrs, int defStyle) {
        // Load attributes
        final TypedArray a = getContext().obtainStyledAttributes(
                attrs, StyleableAttrs.DayGraphView, defStyle, 0);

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

        a.recycle();

        // Set up a default TextPaint object
        labelPaint = new TextPaint();
        labelPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        labelPaint.setTextAlign(Paint.Align.CENTER);
        String[] days = CalendarUtils.getDayNames(getContext());
        int firstDayOfWeek = CalendarUtils.getFirstDayOfWeek();
        for (int i = 0; i < 7; i++) {
            DayBarData data = new DayBarData(this);
            // The index stays within 1..7 and wraps after 7, so the day-name array needs at least
            // eight entries. For example, a first day of 2 gives 2, 3, ..., 7 and then 1 for i =
            // 6.
            data.label = days[(firstDayOfWeek + i - 1) % 7 + 1];
            if (isInEditMode()) {
                // In edit mode the slots get rising sample values from 3 to 6 hours, so the layout
                // editor shows bars.
                data.workedHours = 3f + 0.5f * i;
            }
            else {
                //Don't display workhours until data has been acquired.
                data.workedHours = 0f;
            }
            this.days.add(data);
        }
        updatePaints();
    }

    public void refresh() {
        updatePaints();
    }

    private void updatePaints() {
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
        String[] days = CalendarUtils.getDayNames(getContext());
        int firstDayOfWeek = CalendarUtils.getFirstDayOfWeek();

        for (int i = 0; i < 7; i++) {
            // Replaces the full name set in readAttributes with its first letter, upper-cased in
            // the default locale; an empty day name would make substring throw.
            this.days.get(i).label = days[(firstDayOfWeek + i - 1) % 7 + 1].substring(0, 1).toUpperCase(Locale.getDefault());
        }
        recalculateMax();
    }

    private void recalculateMax() {
        // The floor keeps maxValue above zero, so pxpv in onLayout never divides by zero. Above
        // the floor the rule is the larger of 1.2 times expected and worked; for example, an
        // expected 10 gives 12 and a worked 13 gives 13.
        maxValue = 9.6f;
        for (DayBarData bar : days) {
            maxValue = Math.max(bar.expectedHours * 1.2f, maxValue); //Make sure value is always under top, but account for overtime
            maxValue = Math.max(bar.workedHours, maxValue);
        }
        requestLayout();
        invalidate();
    }

    public float getTextAlpha() {
        return textAlpha;
    }

    public void setTextAlpha(float textAlpha) {
        this.textAlpha = textAlpha;
        invalidate();
    }

    public float getBarViewScale() {
        return barViewScale;
    }

    /**
     * Sets the current scale to render the bars.
     *
     * @param scale A value between 0.0 and 1.0 that specifies how much of the bars
     *              will be rendered.
     */
    public void setBarViewScale(float scale) {
        // Only a redraw is needed here, because onDraw applies the scale to the rectangles that
        // onLayout has already built.
        this.barViewScale = scale;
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
        barSlotWidth = contentWidth / days.size();
        float actualBarsWidth = barSlotWidth * barWidth;
        float barPadding = (barSlotWidth - actualBarsWidth) / 2f;
        float baseLine = contentHeight - (labelOffset + labelDistance);
        float pxpv = baseLine / maxValue;

        for (int i = 0; i < days.size(); i++) {
            DayBarData data = days.get(i);
            // Worked time is capped at the expected hours and the rest becomes overtime; for
            // example, expected 8 and worked 9.5 give 8 and 1.5. With an expected value of 0, all
            // worked time counts as overtime.
            float workedHours = Math.min(data.workedHours, data.expectedHours);
            //Main bar
            data.workedRect.left = (int) (barSlotWidth * i + barPadding);
            data.workedRect.top = (int) (baseLine - pxpv * workedHours);
            data.workedRect.right = (int) (barSlotWidth * (i + 1) - barPadding);
            data.workedRect.bottom = (int) (contentHeight - (labelOffset + labelDistance));
            float overtimeHours = data.workedHours - workedHours;
            if (overtimeHours < 0f)
                overtimeHours = 0f;
            //Overtime bar
            data.overtimeRect.left = data.workedRect.left;
            // The overtime bar sits 3 px above the worked bar's top, leaving a gap. With pxpv 20,
            // baseLine 228, worked 8 and overtime 1.5, it spans 35 to 65 while the worked bar
            // starts at 68. With no overtime its top equals its bottom, giving a zero-height bar.
            data.overtimeRect.top = (int) (baseLine - pxpv * (overtimeHours + workedHours)) - 3;
            data.overtimeRect.right = data.workedRect.right;
            data.overtimeRect.bottom = (int) (baseLine - pxpv * workedHours - 3);

            //Background bar
            int expectedTop = (int) (baseLine - pxpv * data.expectedHours);
            // The background bar covers the full expected height from the shared bottom, so the
            // worked bar, capped at the same value, never rises above it.
            data.expectedRect.left = data.workedRect.left;
            data.expectedRect.top = expectedTop;
            data.expectedRect.right = data.workedRect.right;
            data.expectedRect.bottom = data.workedRect.bottom;
        }
    }

    @Override
    public void setPadding(int left, int top, int right, int bottom) {
        super.setPadding(left, top, right, bottom);
    }

    private int paddingLeft;
    private int paddingTop;
    private int paddingRight;
    private int paddingBottom;

    private int contentWidth;
    private int contentHeight;

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int restoreCount = canvas.save();

        // Translate the padding.
        canvas.translate(paddingLeft, paddingTop);
        labelPaint.setAlpha((int)(textAlpha * 255.0f));
        for (int i = 0; i < days.size(); i++) {
            DayBarData data = days.get(i);
            // Each label is centered in its slot, with its baseline at the bottom of the content
            // area, inside the strip that onLayout reserved below the bars.
            canvas.drawText(data.label, barSlotWidth * i + barSlotWidth/2, contentHeight, labelPaint);
            // Below full scale the bars grow from the bottom. The background bar grows by the
            // scale itself, and the worked and overtime bars grow as one stack in which the worked
            // part fills first.
            if (barViewScale < 1.0f) {
                Rect desiredRegion = new Rect(data.expectedRect);
                desiredRegion.top = (int) (desiredRegion.bottom - data.expectedRect.height() * barViewScale);
                canvas.drawRect(desiredRegion, expectedHourPaint);
                float maxHeight = data.workedRect.height() + data.overtimeRect.height();
                // A slot with no worked or overtime height is skipped, which avoids dividing by
                // zero.
                if (maxHeight != 0.0f) {
                    // The fraction of the stack taken by the worked bar. For example, 160 px
                    // worked and 30 px overtime give about 0.842, so a scale of 0.5 draws about
                    // 59% of the worked bar.
                    float partSize = data.workedRect.height() / maxHeight;
                    if (barViewScale <= partSize) {
                        desiredRegion = new Rect(data.workedRect);
                        desiredRegion.top = (int) (desiredRegion.bottom - data.workedRect.height() * (barViewScale / partSize));
                        canvas.drawRect(desiredRegion, workedHoursPaint);
                    }
                    else {
                        canvas.drawRect(data.workedRect, workedHoursPaint);
                        // Past partSize, the worked bar is full and the overtime bar gets the
                        // remainder rescaled to 0..1; with partSize 0.842, a scale of 0.9 draws
                        // about 37% of it. A partSize of 1 means there is no overtime, and the
                        // check skips a division by zero.
                        if (partSize < 1.0f) {
                            desiredRegion = new Rect(data.overtimeRect);
                            desiredRegion.top = (int) (desiredRegion.bottom - data.overtimeRect.height() * ((barViewScale - partSize) / (1.0f - partSize)));
                            canvas.drawRect(desiredRegion, overtimeHoursPaint);
                        }
                    }
                }
            }
            else {
                // Zero-height background and overtime bars are not drawn; the worked bar always
                // is.
                if (data.expectedRect.height() > 0)
                    canvas.drawRect(data.expectedRect, expectedHourPaint);
                canvas.drawRect(data.workedRect, workedHoursPaint);
                if (data.overtimeRect.height() > 0)
                    canvas.drawRect(data.overtimeRect, overtimeHoursPaint);
            }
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

    /**
     * Only redraws. The next updatePaints call, from refresh or a color, size, distance or width
     * setter, replaces this paint with one built from expectedHoursColor.
     */
    public void setExpectedHourPaint(Paint expectedHourPaint) {
        this.expectedHourPaint = expectedHourPaint;
        invalidate();
    }

    public float getBarWidth() {
        return barWidth;
    }

    public void setBarWidth(float barWidth) {
        this.barWidth = barWidth;
        updatePaints();
    }

    /**
     * Stores hours as the worked value of the slot at index day, counted from the first day of the
     * week, and rescales; an index outside 0..6 throws IndexOutOfBoundsException.
     */
    public void setExpectedHours(int day, float hours) {
        days.get(day).workedHours = hours;
        recalculateMax();
    }

    /**
     * Stores hours as the expected value of the slot at index day, which sizes the background bar
     * and caps the worked bar, then rescales; the index must be in 0..6.
     */
    public void setOvertimeHours(int day, float hours) {
        days.get(day).expectedHours = hours;
        recalculateMax();
    }
}
