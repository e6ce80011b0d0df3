/*
 * Text view whose glyphs are painted with a repeating horizontal gradient that slides sideways.
 * Each layout change rebuilds the gradient and installs it as the paint's shader. A frame callback
 * is posted on attach and after each layout, and setAnimationStep shifts the shader matrix and
 * posts again only while the view is visible. Detaching removes the pending callback. The
 * Choreographer is only used from Jelly Bean on, so older platforms show a still gradient.
 */
package com.sybemex.jiffy.views;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Shader;
import android.os.Build;
import androidx.core.content.ContextCompat;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.Choreographer;
import android.view.View;
import android.widget.TextView;

import com.sybemex.jiffy.R;

/**
 * Draws a simple horizontal repeating gradient
 * using a Choreographer to update the offset of
 * the gradient on each pass.
 */
public class MovingGradientTextView extends TextView {

    private LinearGradient gradient;
    long lastFrameTime = -1;
    private Choreographer choreographer;
    double speed;

    private int darkColor;
    private int translucentColor;
    private Choreographer.FrameCallback frameCallback;

    public MovingGradientTextView(Context context) {
        super(context);
        initGradientState();
    }

    public MovingGradientTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initGradientState();
    }

    public MovingGradientTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initGradientState();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public MovingGradientTextView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initGradientState();
    }


    private void initGradientState() {
        // Pixels per nanosecond, matching Choreographer frame times given in nanoseconds. It
        // equals 200 density-independent pixels per second, so at density 2 the value is 400 / 1e9
        // = 4e-7.
        this.speed = (getContext().getResources().getDisplayMetrics().density * 200f) / 1E09;
        darkColor = ContextCompat.getColor(getContext(), R.color.jiffy_blue_dark);

        translucentColor = ContextCompat.getColor(getContext(), R.color.jiffy_blue_44);

        // Below Jelly Bean the callback stays null and onAttachedToWindow leaves choreographer
        // null, so no frames are ever requested.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            frameCallback = new GradientFrameCallback(this);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            choreographer = Choreographer.getInstance();
            choreographer.postFrameCallback(frameCallback);   // registers our callback
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (choreographer != null) {
            choreographer.removeFrameCallback(frameCallback);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (changed) {
            // The gradient spans twice the view width and repeats. For a 500 px view it starts
            // dark at 0, fades to translucent by 100 px, stays translucent to 600 px and darkens
            // again by 1000 px, then starts over.
            gradient = new LinearGradient(0,
                    0,
                    getWidth() * 2.0f,
                    0,
                    new int[]{darkColor, translucentColor, translucentColor, darkColor},
                    new float[]{0.0f, 0.1f, .6f, 1.0f}, Shader.TileMode.REPEAT);

            TextPaint paint = getPaint();
            paint.setShader(gradient);

            // Posting here restarts frame requests that setAnimationStep stopped while the view
            // was not visible.
            if (choreographer != null) {
                choreographer.postFrameCallback(frameCallback);
            }
        }
    }

    /**
     * Adds value pixels to the gradient's accumulated horizontal offset, so steps build on each
     * other rather than set an absolute position. A Choreographer callback runs once per post, so
     * the next frame is requested only while the view is visible. Otherwise updates pause until
     * the next layout change or attach.
     */
    public void setAnimationStep(float value) {
        if (gradient != null) {
            Matrix matrix = new Matrix();
            gradient.getLocalMatrix(matrix);
            matrix.postTranslate(value, 0);
            gradient.setLocalMatrix(matrix);
            if (getVisibility() == View.VISIBLE) {
                if (choreographer != null) {
                    choreographer.postFrameCallback(frameCallback);
                }
                invalidate();
            }
        }
    }
}
