/*
 * Draws a handle shape: a circle at each end of the padded area, joined by a bar lineWidth thick,
 * vertical when orientation is 1 and horizontal otherwise. Size and color come from layout
 * attributes, with defaults scaled by screen density. The setters for color, line width and radius
 * redraw only when the value changes. When the parent does not set an exact size, onMeasure sets
 * the cross-axis size to fit the larger of the circle and the bar.
 */
package com.sybemex.jiffy.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.sybemex.jiffy.StyleableAttrs;

public class Handlebar extends View {
    public int color;
    public int lineWidth;
    public final Paint paint;
    public int radius;
    public int orientation;

    public int getColor() {
        return this.color;
    }

    public int getLineWidth() {
        return this.lineWidth;
    }

    public int getOrientation() {
        return this.orientation;
    }

    public int getRadius() {
        return this.radius;
    }

    public void setColor(int i) {
        if (this.color != i) {
            this.color = i;
            this.paint.setColor(i);
            invalidate();
        }
    }

    public void setLineWidth(int i) {
        if (this.lineWidth != i) {
            this.lineWidth = i;
            invalidate();
        }
    }

    public void setOrientation(int i) {
        this.orientation = i;
    }

    public void setRadius(int i) {
        if (this.radius != i) {
            this.radius = i;
            invalidate();
        }
    }

    public Handlebar(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        // Defaults of 10 dp radius and 2 dp line width, converted to pixels, apply when the layout
        // leaves those attributes unset.
        this.radius = (int) TypedValue.applyDimension(1, 10.0f, context.getResources().getDisplayMetrics());
        this.lineWidth = (int) TypedValue.applyDimension(1, 2.0f, context.getResources().getDisplayMetrics());
        TypedArray obtainStyledAttributes = getContext().obtainStyledAttributes(attributeSet, StyleableAttrs.HANDLEBAR, 0, 0);
        this.radius = obtainStyledAttributes.getDimensionPixelSize(2, this.radius);
        this.lineWidth = obtainStyledAttributes.getDimensionPixelSize(3, this.lineWidth);
        this.color = obtainStyledAttributes.getColor(1, -65536);
        // Orientation defaults to 1, the vertical layout in draw.
        this.orientation = obtainStyledAttributes.getInt(0, 1);
        obtainStyledAttributes.recycle();
        Paint paint = new Paint(1);
        this.paint = paint;
        // The paint's color is set only here and in setColor, so assigning the color field
        // directly does not change the drawing.
        paint.setColor(this.color);
    }

    @Override // android.view.View
    public final void onFinishInflate() {
        super.onFinishInflate();
    }

    @Override // android.view.View
    public final void draw(Canvas canvas) {
        // Shapes are drawn after super.draw, so they sit above the background.
        super.draw(canvas);
        int i = this.orientation;
        int i2 = this.lineWidth;
        Paint paint = this.paint;
        if (i == 1) {
            // Vertical case: circle centers sit one radius inside the top and bottom padding. For
            // example, radius 10, lineWidth 2, no padding and height 100 put circles at y 10 and
            // 90, with the bar spanning x 9 to 11 around center x 10.
            float f = i2 / 2.0f;
            float f2 = getPaddingTop() + this.radius;
            float paddingBottom = (getHeight() - getPaddingBottom()) - this.radius;
            // Using the larger of half the line width and the radius keeps both the circles and
            // the bar inside the start padding.
            float width = getPaddingStart() + Math.max(f, this.radius);
            canvas.drawCircle(width, f2, this.radius, paint);
            canvas.drawRect(width - f, f2, width + f, paddingBottom, paint);
            canvas.drawCircle(width, paddingBottom, this.radius, paint);
            return;
        }
        float f3 = i2 / 2.0f;
        float f4 = getPaddingLeft() + this.radius;
        float right = (getWidth() - getPaddingRight()) - this.radius;
        float centerY = getPaddingTop() + Math.max(f3, this.radius);
        canvas.drawCircle(f4, centerY, this.radius, paint);
        canvas.drawRect(f4, centerY - f3, right, centerY + f3, paint);
        canvas.drawCircle(right, centerY, this.radius, paint);
    }

    @Override // android.view.View
    public final void onMeasure(int i, int i2) {
        if (this.orientation == 1) {
            if (View.MeasureSpec.getMode(i) != View.MeasureSpec.EXACTLY) {
                // Width becomes the larger of line width and diameter, plus horizontal padding;
                // for example, 20 px for radius 10 and line width 2 without padding. An EXACTLY
                // spec from the parent is kept as given.
                int max = Math.max(this.lineWidth, this.radius << 1) + getPaddingLeft() + getPaddingRight();
                i = View.MeasureSpec.makeMeasureSpec(max, View.MeasureSpec.EXACTLY);
            }
        } else if (View.MeasureSpec.getMode(i2) != View.MeasureSpec.EXACTLY) {
            int max2 = Math.max(this.lineWidth, this.radius << 1) + getPaddingTop() + getPaddingBottom();
            i2 = View.MeasureSpec.makeMeasureSpec(max2, View.MeasureSpec.EXACTLY);
        }
        super.onMeasure(i, i2);
    }
}
