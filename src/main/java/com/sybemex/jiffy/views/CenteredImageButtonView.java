package com.sybemex.jiffy.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.sybemex.jiffy.StyleableAttrs;

/**
 * A LinearLayout that gives itself a fixed default size when its parent does not fix one, and
 * paints text and an optional drawable itself.
 */
public class CenteredImageButtonView extends LinearLayout {
    private String exampleString;
    private int exampleColor = Color.RED;
    private float exampleDimension = 0f;
    private Drawable exampleDrawable;

    private TextPaint textPaint;
    private float textWidth;
    private float textBottom;

    public CenteredImageButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(attrs, 0);
    }

    public CenteredImageButtonView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readAttributes(attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super.onMeasure runs first so children get measured. This view's own size is then
        // replaced with the values picked below.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int pickedW = measureWidth(widthMeasureSpec);
        int pickedH = measureHeight(heightMeasureSpec);
        setMeasuredDimension(pickedW, pickedH);
    }

    /**
     * Example: EXACTLY 300 gives 300, AT_MOST 150 gives 150, AT_MOST 500 gives 200, UNSPECIFIED
     * gives 200. These are raw pixels, not scaled for density.
     */
    private int measureWidth(int widthMeasureSpec) {
        int specMode = MeasureSpec.getMode(widthMeasureSpec);
        int specSize = MeasureSpec.getSize(widthMeasureSpec);

        int size;
        if (specMode == MeasureSpec.EXACTLY) {
            size = specSize;
        } else {
            size = 200;
            if (specMode == MeasureSpec.AT_MOST) {
                size = Math.min(size, specSize);
            }
        }
        return size;
    }
    /**
     * Same rule as measureWidth with a default of 40: AT_MOST 30 gives 30, UNSPECIFIED gives 40.
     */
    private int measureHeight(int heightMeasureSpec) {
        int specMode = MeasureSpec.getMode(heightMeasureSpec);
        int specSize = MeasureSpec.getSize(heightMeasureSpec);

        int size;
        if (specMode == MeasureSpec.EXACTLY) {
            size = specSize;
        } else {
            size = 40;
            if (specMode == MeasureSpec.AT_MOST) {
                size = Math.min(size, specSize);
            }
        }
        return size;
    }

    private void readAttributes(AttributeSet attrs, int defStyle) {
        // Load attributes
        final TypedArray a = getContext().obtainStyledAttributes(
                attrs, StyleableAttrs.CenteredImageButtonView, defStyle, 0);

        // Indices into StyleableAttrs.CenteredImageButtonView: 0 string, 1 drawable, 2 dimension,
        // 3 color.
        exampleString = a.getString(
                0);
        if (exampleString == null) {
            exampleString = "";
        }
        exampleColor = a.getColor(
                3,
                exampleColor);
        // Use getDimensionPixelSize or getDimensionPixelOffset when dealing with
        // values that should fall on pixel boundaries.
        exampleDimension = a.getDimension(
                2,
                exampleDimension);
        // Without the attribute the drawable stays null, and onDraw skips it.
        if (a.hasValue(1)) {
            exampleDrawable = a.getDrawable(
                    1);
            // The callback lets the drawable ask this view to redraw, for example while it
            // animates.
            exampleDrawable.setCallback(this);
        }

        a.recycle();
        // A LinearLayout skips onDraw unless this is cleared or it has a background.
        setWillNotDraw(false);

        // Set up a default TextPaint object
        textPaint = new TextPaint();
        textPaint.setColor(Color.BLACK);
        updatePaint();
    }

    /**
     * Setters call this after each change, so the cached text width and font bottom always match
     * the current size and string.
     */
    private void updatePaint() {
        textPaint.setTextSize(exampleDimension);
        textPaint.setColor(exampleColor);
        textWidth = textPaint.measureText(exampleString);
        textBottom = textPaint.getFontMetrics().bottom;
    }
    @Override
    protected void onDraw(Canvas canvas) {
        int paddingLeft = getPaddingLeft();
        int paddingTop = getPaddingTop();
        int paddingRight = getPaddingRight();
        int paddingBottom = getPaddingBottom();

        int contentWidth = getWidth() - paddingLeft - paddingRight;
        int contentHeight = getHeight() - paddingTop - paddingBottom;

        canvas.drawText(exampleString, paddingLeft + (contentWidth - textWidth) / 2, paddingTop + (contentHeight + textBottom) / 2, textPaint);

        if (exampleDrawable != null) {
            // Bounds are reset on every draw to the intrinsic size at the canvas origin. A
            // drawable with no intrinsic size reports -1 and gets empty bounds.
            exampleDrawable.setBounds(0, 0, exampleDrawable.getIntrinsicWidth(), exampleDrawable.getIntrinsicHeight());
            exampleDrawable.draw(canvas);
        }
    }
    /**
     * Gets the example string attribute value.
     *
     * @return The example string attribute value.
     */
    public String getExampleString() {
        return exampleString;
    }

    /**
     * Sets the view's example string attribute value. The string is measured
     * with the text paint.
     *
     * @param exampleString The example string attribute value to use.
     */
    public void setExampleString(String exampleString) {
        this.exampleString = exampleString;
        updatePaint();
    }

    /**
     * Gets the example color attribute value.
     *
     * @return The example color attribute value.
     */
    public int getExampleColor() {
        return exampleColor;
    }

    /**
     * Sets the view's example color attribute value. This color
     * is the font color.
     *
     * @param exampleColor The example color attribute value to use.
     */
    public void setExampleColor(int exampleColor) {
        this.exampleColor = exampleColor;
        updatePaint();
    }

    /**
     * Gets the example dimension attribute value.
     *
     * @return The example dimension attribute value.
     */
    public float getExampleDimension() {
        return exampleDimension;
    }

    /**
     * Sets the view's example dimension attribute value. This dimension
     * is the font size.
     *
     * @param exampleDimension The example dimension attribute value to use.
     */
    public void setExampleDimension(float exampleDimension) {
        this.exampleDimension = exampleDimension;
        updatePaint();
    }

    /**
     * Gets the example drawable attribute value.
     *
     * @return The example drawable attribute value.
     */
    public Drawable getExampleDrawable() {
        return exampleDrawable;
    }

    /**
     * Sets the view's example drawable attribute value. This drawable is
     * drawn after the text.
     *
     * @param exampleDrawable The example drawable attribute value to use.
     */
    public void setExampleDrawable(Drawable exampleDrawable) {
        this.exampleDrawable = exampleDrawable;
    }
}
