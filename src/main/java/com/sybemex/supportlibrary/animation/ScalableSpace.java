/*
 * Gives an empty view a real measured height, not a scale transform, interpolated between the
 * minScaleHeight and maxScaleHeight attributes. setScalePercent stores the fraction and asks for
 * layout, and onMeasure turns it into an exact pixel height. Because the height changes through
 * layout, the parent moves siblings without any margin adjustment.
 */
package com.sybemex.supportlibrary.animation;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import com.sybemex.supportlibrary.Styleable;

/**
 * This is a scalable view whose height will be between minScaleHeight and maxScaleHeight depending
 * on the scalePercent.
 *
 *
 * The scalePercent is to control the scaling (0-1).
 */
public class ScalableSpace extends View implements Scalable {

    private static final String TAG = ScalableSpace.class.getSimpleName();

    private float scalePercent;
    private int minHeight = 60;
    private int maxHeight;

    public ScalableSpace(Context context) {
        this(context, null);
    }

    public ScalableSpace(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScalableSpace(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        readAttributes(context, attrs);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public ScalableSpace(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        readAttributes(context, attrs);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        setPivotY(0);

        // This only stores the percent and requests layout; the height is computed in onMeasure,
        // after the attributes below have been read.
        setScalePercent(1.0f);

        TypedArray a = context.getTheme().obtainStyledAttributes(
                attrs, Styleable.ScalableSpace, 0, 0);

        try {
            // A missing attribute yields 0, which replaces the field's initial value of 60.
            minHeight = a.getDimensionPixelSize(Styleable.ScalableSpace_minScaleHeight, 0);
            maxHeight = a.getDimensionPixelSize(Styleable.ScalableSpace_maxScaleHeight, 0);
        } finally {
            a.recycle();
        }
    }

    public void setMinHeight(int minHeight) {
        this.minHeight = minHeight;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Only the height is forced. For example, min 60, max 300 and percent 0.25 give 60*0.75 +
        // 300*0.25 = 120 pixels exactly, and the int cast drops any fraction.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec((int)(minHeight*(1f-scalePercent) + maxHeight*scalePercent), MeasureSpec.EXACTLY));
    }

    @Override
    public void setScalePercent(float scalePercent) {
        this.scalePercent = scalePercent;
        requestLayoutCompat();
    }

    /**
     * isInLayout exists from API 18 onward; there a request is skipped while a layout pass is
     * running, but older versions always request one.
     */
    private void requestLayoutCompat() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            if (!isInLayout()) {
                requestLayout();
            }
        } else {
            requestLayout();
        }
    }
}
