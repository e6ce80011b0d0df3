/*
 * Draws a duration as up to three value strings (hours, minutes, seconds), each followed by a
 * smaller symbol label. They are laid out right to left from the right edge of a box that gravity
 * places. updateMeasurements turns the current strings, sizes, colors and typeface into cached
 * paint settings, text widths and font offsets, then requests layout and a redraw; onMeasure,
 * onDraw and getBaseline read only those cached values. Every setter stores its value and then
 * calls updateMeasurements, so the cache stays in step with the fields. A pair whose value string
 * is null or empty is neither measured nor drawn; seconds starts as null, so by default only hours
 * and minutes show.
 */
package com.sybemex.jiffy.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewDebug;

import com.sybemex.jiffy.StyleableIds;

public class TimeSumView extends View {

    /**
     * Symbol labels drawn after each value with symbolPaint; styled attributes or setters replace
     * the "H", "M", "S" defaults.
     */
    private String hourText, minuteText, secondText;
    /**
     * Value strings drawn with valuePaint; a null or empty value hides its pair and leaves its
     * widths out of totalWidth.
     */
    private String hours, minutes, seconds;

    private int gravity;
    private int symbolColor;
    private int valueColor;
    private TextPaint symbolPaint;
    private TextPaint valuePaint;
    private float symbolTextSize;
    private float valueTextSize;
    /**
     * Symbol-font part of the shift from the value baseline to the symbol baseline; onDraw adds
     * topOffset to it.
     */
    private float symbolBaselineOffset;
    /**
     * Sum of value and symbol widths over the non-empty pairs; it sets the measured width and the
     * width of the gravity box.
     */
    private float totalWidth;
    /**
     * Height of the value font from ascent line to descent line; it sets the measured height and
     * the height of the gravity box.
     */
    private float textHeight;
    private float topOffset;
    private float bottomOffset;
    private float ascentOffset;

    /**
     * Symbol widths are measured on every update, but a value width is refreshed only while its
     * value is non-empty, which is also the only case in which it is read.
     */
    private float hourWidth;
    private float minuteWidth;
    private float secondWidth;
    private float hoursWidth;
    private float minutesWidth;
    private float secondsWidth;
    private boolean enabled;

    /**
     * Defaults are assigned first so that loadAttributes can use them as fallbacks for attributes
     * missing from the XML.
     */
    public TimeSumView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        hourText = "H";
        minuteText = "M";
        secondText = "S";

        hours = "0";
        minutes = "00";
        seconds = null;

        symbolColor = Color.RED;
        valueColor = Color.RED;

        symbolPaint = null;
        valuePaint = null;

        symbolTextSize = 30;
        valueTextSize = 30;

        symbolBaselineOffset = 0;
        hourWidth = minuteWidth = secondWidth = 0;
        hoursWidth = minutesWidth = secondsWidth = 0;

        enabled = false;

        loadAttributes(attrs, 0);
    }

    /**
     * Same defaults as the two-argument constructor, with defStyle passed on to the attribute
     * lookup.
     */
    public TimeSumView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        hourText = "H";
        minuteText = "M";
        secondText = "S";

        hours = "0";
        minutes = "00";
        seconds = null;

        symbolColor = Color.RED;
        valueColor = Color.RED;

        symbolPaint = null;
        valuePaint = null;

        symbolTextSize = 30;
        valueTextSize = 30;

        symbolBaselineOffset = 0;
        hourWidth = minuteWidth = secondWidth = 0;
        hoursWidth = minutesWidth = secondsWidth = 0;

        enabled = false;

        loadAttributes(attrs, defStyle);
    }

    /**
     * Each index selects an entry of StyleableIds.TimeSumView; for numbers and colors, the value
     * set in the constructor is returned when the attribute is absent.
     */
    private void loadAttributes(final AttributeSet attrs, final int defStyle) {
        TypedArray a = getContext().obtainStyledAttributes(attrs, StyleableIds.TimeSumView, defStyle, 0);

        enabled = a.getBoolean(6, enabled);

        valueTextSize = a.getDimension(10, valueTextSize);
        valueColor = a.getColor(9, valueColor);
        symbolTextSize = a.getDimension(8, symbolTextSize);
        symbolColor = a.getColor(7, symbolColor);

        // getString returns null for an absent attribute, so each label falls back to its letter
        // explicitly.
        hourText = a.getString(3);
        hourText = hourText != null ? hourText : "H";
        minuteText = a.getString(4);
        minuteText = minuteText != null ? minuteText : "M";
        secondText = a.getString(5);
        secondText = secondText != null ? secondText : "S";

        // Gravity stays -1 when the attribute is absent, and onDraw passes it unchanged to
        // Gravity.apply.
        gravity = a.getInt(0, -1);

        // The TypedArray is returned to its pool here, so every read has to happen before this
        // line.
        a.recycle();


        // Both paints must exist before updateMeasurements, which sets their size and color and
        // measures text with them.
        symbolPaint = new TextPaint();
        symbolPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        symbolPaint.setTextAlign(Paint.Align.LEFT);

        valuePaint = new TextPaint();
        valuePaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        valuePaint.setTextAlign(Paint.Align.LEFT);

        updateMeasurements();
    }

    /**
     * Must run after any change to text, size, color or typeface, because onDraw and the measure
     * methods never measure text themselves.
     */
    private void updateMeasurements() {
        valuePaint.setTextSize(valueTextSize);
        valuePaint.setColor(valueColor);
        symbolPaint.setTextSize(symbolTextSize);
        symbolPaint.setColor(symbolColor);

        hourWidth = symbolPaint.measureText(hourText);
        minuteWidth = symbolPaint.measureText(minuteText);
        secondWidth = symbolPaint.measureText(secondText);

        Paint.FontMetrics fontMetrics = symbolPaint.getFontMetrics();
        // Worked example: symbol top -20 and descent 4 give 16 here; with value top -40 and
        // descent 8, topOffset is -32, so onDraw puts the symbol baseline 16 px above the value
        // baseline.
        symbolBaselineOffset = -(fontMetrics.top + fontMetrics.descent);

        fontMetrics = valuePaint.getFontMetrics();
        // Ascent is negative, so this is a positive height; for example, ascent -28 and descent 7
        // give 35.
        textHeight = -fontMetrics.ascent + fontMetrics.descent;
        topOffset = fontMetrics.top + fontMetrics.descent;
        bottomOffset = fontMetrics.bottom;
        ascentOffset = -fontMetrics.ascent;

        // Rebuilt from zero on each call, so a pair that has become empty no longer counts.
        totalWidth = 0;

        if(!TextUtils.isEmpty(hours)) {
            hoursWidth = valuePaint.measureText(hours);
            totalWidth += hoursWidth + hourWidth;
        }
        if(!TextUtils.isEmpty(minutes)) {
            minutesWidth = valuePaint.measureText(minutes);
            totalWidth += minutesWidth + minuteWidth;
        }
        if(!TextUtils.isEmpty(seconds)) {
            secondsWidth = valuePaint.measureText(seconds);
            totalWidth += secondsWidth + secondWidth;
        }

        // Width or height may have changed, so a new layout is requested as well as a redraw.
        requestLayout();
        invalidate();
    }

    @Override
    protected void onDraw(final Canvas canvas) {
        super.onDraw(canvas);
        int paddingLeft = getPaddingLeft();
        int paddingTop = getPaddingTop();
        int paddingRight = getPaddingRight();
        int paddingBottom = getPaddingBottom();

        int width = getWidth();
        int height = getHeight();

        // Padded content area that gravity positions the text box within.
        Rect parentRect = new Rect(paddingLeft, paddingTop, width - paddingRight, height - paddingBottom);
        Rect childRect = new Rect();
        // Gravity places a totalWidth by textHeight box inside the padded view bounds. Only the
        // box's right edge is used; the vertical placement comes from the bottom edge below.
        Gravity.apply(gravity, (int) totalWidth, (int) textHeight, parentRect, childRect);

        // Offset bottom edge to compensate for font descent
        int x = childRect.right;
        // The baseline comes from the view height rather than childRect, so text stays on the
        // bottom for any vertical gravity; for example, height 60, bottom 9 and paddingBottom 4
        // give 47.
        float y = (height - bottomOffset) - paddingBottom;
        // Symbols get their own baseline so that they line up against values drawn at a different
        // size.
        float ys = y + topOffset + symbolBaselineOffset;
        // x starts at the box's right edge and moves left by each cached width before that text is
        // drawn, so seconds end up rightmost; for example, right 200, S width 10 and "30" width 24
        // draw S at 190 and 30 at 166.
        if(!TextUtils.isEmpty(seconds)) {
            x -= secondWidth;
            canvas.drawText(secondText, x, ys, symbolPaint);
            x -= secondsWidth;
            canvas.drawText(seconds, x, y, valuePaint);
        }
        if(!TextUtils.isEmpty(minutes)) {
            x -= minuteWidth;
            canvas.drawText(minuteText, x, ys, symbolPaint);
            x -= minutesWidth;
            canvas.drawText(minutes, x, y, valuePaint);
        }
        if(!TextUtils.isEmpty(hours)) {
            x -= hourWidth;
            canvas.drawText(hourText, x, ys, symbolPaint);
            x -= hoursWidth;
            canvas.drawText(hours, x, y, valuePaint);
        }
    }

    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        // super.onMeasure records a provisional size that setMeasuredDimension below replaces.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int measuredWidth = measureWidth(widthMeasureSpec);
        int measuredHeight = measureHeight(heightMeasureSpec);
        setMeasuredDimension(measuredWidth, measuredHeight);
    }

    /**
     * EXACTLY keeps the spec size; otherwise the wanted width is the rounded totalWidth plus
     * horizontal padding, used as is for UNSPECIFIED and capped at the spec size for AT_MOST; for
     * example, 120.4 plus 8 + 8 gives 136, but AT_MOST 100 yields 100.
     */
    private int measureWidth(final int measureSpec) {
        int mode = MeasureSpec.getMode(measureSpec);
        int size = MeasureSpec.getSize(measureSpec);

        if(mode != MeasureSpec.EXACTLY) {
            int desired = (int) (totalWidth + 0.5f);
            desired += (getPaddingLeft() + getPaddingRight());
            if(mode == MeasureSpec.AT_MOST) {
                if(desired <= size) {
                    size = desired;
                }
            }
            else {
                size = desired;
            }
        }
        return size;
    }

    /**
     * Same rules as measureWidth, using textHeight and the vertical padding.
     */
    private int measureHeight(final int measureSpec) {
        int mode = MeasureSpec.getMode(measureSpec);
        int size = MeasureSpec.getSize(measureSpec);

        if(mode != MeasureSpec.EXACTLY) {
            int desired = (int) (textHeight + 0.5f);
            desired += (getPaddingTop() + getPaddingBottom());
            if(mode == MeasureSpec.AT_MOST) {
                if(desired <= size) {
                    size = desired;
                }
            }
            else {
                size = desired;
            }
        }
        return size;
    }

    @Override
    @ViewDebug.ExportedProperty(category = "layout")
    public int getBaseline() {
        // Baseline is the rounded ascent below the top padding, so parents can align this view
        // with text; for example, ascent -28.3 and paddingTop 4 give 32.
        int value = (int) (ascentOffset + 0.5);
        value += getPaddingTop();
        return value;
    }

    public String getHourText() {
        return hourText;
    }

    public void setHourText(String hourText) {
        this.hourText = hourText;
        updateMeasurements();
    }

    public String getMinuteText() {
        return minuteText;
    }

    public void setMinuteText(String minuteText) {
        this.minuteText = minuteText;
        updateMeasurements();
    }

    public String getSecondText() {
        return secondText;
    }

    public void setSecondText(String secondText) {
        this.secondText = secondText;
        updateMeasurements();
    }

    public String getHours() {
        return hours;
    }

    public void setHours(String hours) {
        this.hours = hours;
        updateMeasurements();
    }

    public String getMinutes() {
        return minutes;
    }

    public void setMinutes(String minutes) {
        this.minutes = minutes;
        updateMeasurements();
    }

    public String getSeconds() {
        return seconds;
    }

    /**
     * Seconds start as null, so the seconds pair stays hidden until a non-empty value is set here.
     */
    public void setSeconds(String seconds) {
        this.seconds = seconds;
        updateMeasurements();
    }

    public int getSymbolColor() {
        return symbolColor;
    }

    /**
     * Colors change no widths, but they still go through updateMeasurements, which copies them
     * onto the paints.
     */
    public void setSymbolColor(int symbolColor) {
        this.symbolColor = symbolColor;
        updateMeasurements();
    }

    public int getValueColor() {
        return valueColor;
    }

    public void setValueColor(int valueColor) {
        this.valueColor = valueColor;
        updateMeasurements();
    }

    public float getSymbolTextSize() {
        return symbolTextSize;
    }

    /**
     * A new symbol size changes the symbol widths and the symbol baseline shift, and both are
     * recomputed here.
     */
    public void setSymbolTextSize(float symbolTextSize) {
        this.symbolTextSize = symbolTextSize;
        updateMeasurements();
    }

    public float getValueTextSize() {
        return valueTextSize;
    }

    public void setValueTextSize(float valueTextSize) {
        this.valueTextSize = valueTextSize;
        updateMeasurements();
    }

    /**
     * The identity check skips re-measuring when the same Typeface object is set again; both
     * paints always receive the same typeface.
     */
    public void setTypeface(Typeface tf) {
        if(valuePaint.getTypeface() != tf) {
            valuePaint.setTypeface(tf);
            symbolPaint.setTypeface(tf);

            updateMeasurements();
        }
    }

    /**
     * Hours are not padded, so 7 gives "7".
     */
    public void setHours(int hours) {
        setHours(String.valueOf(hours));
    }

    /** Minutes show two digits, as 05. */
    public void setMinutes(int minutes) {
        // Values above 99 keep all their digits, so 123 gives "123"; Locale.ROOT keeps ASCII
        // digits whatever the device locale.
        setMinutes(String.format(java.util.Locale.ROOT, "%02d", minutes));
    }

    /**
     * Delegates to setTypeface, including its identity check.
     */
    public void applyTypeface(Typeface tf) {
        setTypeface(tf);
    }
}
