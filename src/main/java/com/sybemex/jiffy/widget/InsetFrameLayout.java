/*
 * A FrameLayout that pads its top and bottom by the system window insets. It paints the top
 * padding band in a color derived from its background color through ColorUtils.taskBarColor. Until
 * a color is set, insetPaint is null and no band is drawn. After that, dispatchDraw fills a
 * rectangle as wide as the view and as tall as the top padding.
 */
package com.sybemex.jiffy.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import org.jetbrains.annotations.NotNull;


import unnamed.ColorUtils;
import androidx.core.view.ViewCompat;

public class InsetFrameLayout extends FrameLayout {
    public static final int DEFAULT_VALUE = 0;
    public android.graphics.Paint insetPaint;

    public android.graphics.Rect insetRect;

    public InsetFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Pads top and bottom by the window insets and hands the insets on unchanged.
        ViewCompat.setOnApplyWindowInsetsListener(this, (view, insets) -> {
            setPadding(0, insets.getSystemWindowInsetTop(), 0, insets.getSystemWindowInsetBottom());
            invalidate();
            return insets;
        });
    }

    public void setInsetPaintColor(int color) {
        // The paint is made on first use; its starting color is replaced straight away below.
        if (insetPaint == null) {
            (insetPaint = new android.graphics.Paint()).setColor(0);
        }
        insetPaint.setColor(ColorUtils.taskBarColor(color));
        invalidate();
    }

    @Override
    public void setBackground(@Nullable Drawable background) {
        // Only a ColorDrawable updates the band color; any other drawable keeps the previous band
        // color.
        if ((background instanceof ColorDrawable)) {
            setInsetPaintColor(((ColorDrawable)background).getColor());
        }
        super.setBackground(background);
    }

    @Override
    public void setBackgroundColor(int color) {
        setInsetPaintColor(color);
        super.setBackgroundColor(color);
    }

    @Override
    public final void dispatchDraw(@NotNull Canvas canvas) {
        // The band is drawn after the children, so it covers whatever lies under the top padding;
        // with a top padding of 0 the rectangle is empty.
        super.dispatchDraw(canvas);
        android.graphics.Paint insetPaint0 = insetPaint;
        if (insetPaint0 != null) {
            android.graphics.Rect insetRect0 = insetRect;
            // The rectangle is built once and reused, with its bounds taken from the current width
            // and top padding on every draw.
            if (insetRect0 == null) {
                insetRect0 = new android.graphics.Rect(0, 0, getMeasuredWidth(), getPaddingTop());
                insetRect = insetRect0;
            }
            insetRect0.set(0, 0, getMeasuredWidth(), getPaddingTop());

            canvas.drawRect(insetRect0, insetPaint0);
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public final boolean fitSystemWindows(@NotNull Rect insets) {
        // Pads again only when the top inset has changed, which avoids an invalidate on every
        // repeated call; a change in the bottom inset alone leaves the padding as it is.
        if (getPaddingTop() != insets.top) {
            setPadding(0, insets.top, 0, insets.bottom);
            invalidate();
        }
        return super.fitSystemWindows(insets);
    }
}
