/*
 * Draws a filled pie wedge that starts at twelve o'clock and sweeps clockwise over progress/max of
 * a full turn; for example, progress 55 of max 100 gives 198 degrees. The wedge bounds are the
 * view's full size, refreshed in onLayout. Its color comes from a styled attribute or from
 * setColor, which rebuilds the paint, and every setter invalidates so the next onDraw shows the
 * change.
 */
package com.sybemex.jiffy.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.sybemex.jiffy.StyleableIds;

public class CircleProgress extends View {
    private Paint fillPaint = null;
    private double max = 100;
    private double progress = 55;
    private int color = Color.RED;

    /**
     * Set in onLayout to cover the whole view, with padding not subtracted; a non-square view
     * gives an elliptical wedge.
     */
    private RectF arcBounds = new RectF();

    public CircleProgress(final Context context) {
        this(context, null);
    }

    public CircleProgress(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleProgress(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        // Only the color attribute is read, and red remains when it is absent.
        TypedArray a = getContext().obtainStyledAttributes(attrs, StyleableIds.CircleProgress, defStyle, 0);

        color = a.getColor(0, color);
        a.recycle();

        initPaint();
    }

    private void initPaint() {
        fillPaint = new Paint();
        fillPaint.setColor(color);
        fillPaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL);
    }

    public double getMax() {
        return max;
    }

    public void setMax(double max) {
        this.max = max;
        invalidate();
    }

    public double getProgress() {
        return progress;
    }

    public void setProgress(double progress) {
        this.progress = progress;
        invalidate();
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
        initPaint();
        invalidate();
    }

    @Override
    protected void onDraw(final Canvas canvas) {
        super.onDraw(canvas);

        // A zero max would make the ratio infinite or NaN, so nothing is drawn.
        if(max == 0) {
            return;
        }

        canvas.save();
        // drawArc measures angles from three o'clock, so turning the canvas -90 degrees about the
        // centre moves the start to twelve o'clock; save and restore keep the rotation from
        // affecting later drawing.
        canvas.rotate(-90, getWidth() / 2, getHeight() / 2);
        // useCenter true joins the arc ends to the centre, giving a filled wedge rather than a
        // curved band.
        canvas.drawArc(arcBounds, 0, (float) (360 * (progress / max)), true, fillPaint);
        canvas.restore();
    }

    @Override
    protected void onLayout(final boolean changed, final int left, final int top, final int right, final int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        arcBounds.set(0, 0, getWidth(), getHeight());
    }

    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        // Default View measuring: with wrap_content, the view takes all the space the parent
        // offers.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }


}
