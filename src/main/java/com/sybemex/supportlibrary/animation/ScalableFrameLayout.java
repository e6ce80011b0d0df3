/*
 * Visually shrinks a FrameLayout by a uniform scale, so that its apparent height moves from
 * minHeight at scalePercent 0 to its full measured height at 1. onMeasure records the content's
 * natural height and reapplies the scale. getLayoutParams then writes a negative bottom margin, so
 * the parent places later siblings as if the view were only its scaled height. The pivot sits at
 * the top and right edge, so the content shrinks toward the top-right corner.
 */
package com.sybemex.supportlibrary.animation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * This is a scaling FrameLayout which expands to its full height at scalePercent == 1.0
 * and 'minHeight' at scalePercent == 0.0.
 *
 */
public class ScalableFrameLayout extends FrameLayout implements Scalable {

    private static final String TAG = ScalableFrameLayout.class.getSimpleName();

    private float scalePercent;
    private int minHeight = 60;
    private int measuredHeight;

    public ScalableFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init();
    }
    public ScalableFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        init();
    }

    private void init() {
        setPivotY(0);

        // Before the first measure, measuredHeight is 0 and applyScale returns early; the stored
        // percent is applied later by onMeasure.
        setScalePercent(1.0f);
    }

    public void setMinHeight(int minHeight) {
        this.minHeight = minHeight;
        // Calling init here also resets scalePercent to 1.0.
        init();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // An unspecified height lets the children report their natural height, which becomes the
        // full-scale reference height.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        measuredHeight = getMeasuredHeight();
        setPivotX(getMeasuredWidth());

        applyScale();
    }

    /*
     * Compensate for the effect the scale property has on the height of the view:
     */
    @Override
    public ViewGroup.LayoutParams getLayoutParams() {
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams)super.getLayoutParams();
        if (layoutParams != null) {
            // With measuredHeight 200 and scaleY 0.5, bottomMargin becomes -100, pulling the next
            // sibling up by the 100 pixels the scaled view no longer covers.
            layoutParams.bottomMargin = (int)(-measuredHeight*(1f-getScaleY()));
        }
        return layoutParams;
    }

    @Override
    public void setScalePercent(float scalePercent) {
        this.scalePercent = scalePercent;
        applyScale();
    }

    private void applyScale() {
        // Skipping here avoids dividing by a zero height before the first measure pass.
        if (measuredHeight == 0) {
            return;
        }
        // This interpolates linearly from minHeight/measuredHeight up to 1; for example, min 60
        // and measured 240 give 0.25 at percent 0, 0.625 at 0.5 and 1.0 at 1.
        float scale = (float)minHeight/(float)measuredHeight + ((1f-(float)minHeight/(float)measuredHeight)*scalePercent);
        setScaleX(scale);
        setScaleY(scale);
    }
}
