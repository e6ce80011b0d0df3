/*
 * Scales a TextView uniformly, so that its text appears to shrink from its own size down to
 * minTextSize. The ratio is taken from the font-metric top heights of the two sizes.
 * readAttributes and setText refresh those heights, and setScalePercent turns them into a scale
 * and requests layout. getLayoutParams adds a negative bottom margin equal to the height lost to
 * scaling. The pivot is the top-left corner.
 */
package com.sybemex.supportlibrary.animation;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sybemex.supportlibrary.Styleable;

/**
 * This is a scaled TextView.
 *
 *
 * The 'scalePercent' is to control the scaling (0-1).
 */
public class ScalableTextView extends TextView implements Scalable {

    private static final String TAG = ScalableTextView.class.getSimpleName();

    private float scalePercent;
    private float minHeight = 50f;
    private int descent = -1;
    private float ascent;
    private float minTextSize;

    public ScalableTextView(Context context) {
        this(context, null);
    }

    public ScalableTextView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        readAttributes(context, attrs, 0);
    }

    public ScalableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        readAttributes(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public ScalableTextView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        readAttributes(context, attrs, defStyleAttr);
    }

    private void readAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
        setPivotY(0);
        setPivotX(0);

        // This scale uses the heights known before the attributes are read; measureHeights below
        // does not reapply it, so new heights take effect on the next setScalePercent call.
        setScalePercent(1.0f);

        TypedArray a = context.getTheme().obtainStyledAttributes(
                attrs, Styleable.ScalableTextView, 0, 0);

        try {
            // Without the attribute, minTextSize equals the current text size, so the ratio is 1
            // and the view never shrinks.
            minTextSize = a.getDimension(Styleable.ScalableTextView_minTextSize, getTextSize());
        } finally {
            a.recycle();
        }

        // Text set by the super constructor was measured before minTextSize was known.
        measureHeights();
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        super.setText(text, type);
        // The heights are refreshed, but the current scale is not recomputed until setScalePercent
        // is called again.
        measureHeights();
    }

    private void measureHeights() {
        // measure the size of the text at min size:
        TextPaint paint = new TextPaint(getPaint());
        paint.setTextSize(minTextSize);
        minHeight = -paint.getFontMetrics().top;

        // measure the base size this text:
        ascent = -getPaint().getFontMetrics().top;
    }

    @Override
    public void setScalePercent(float scalePercent) {
        this.scalePercent = scalePercent;

        applyScale();
    }

    /**
     * Compensate for the size of a TextView:
     */
    private void applyScale() {
        // Same linear interpolation as the other scalables, using heights instead of view sizes;
        // minHeight 20 and ascent 40 give 0.5 at percent 0 and 0.75 at percent 0.5.
        float scale = (float)minHeight/(float)ascent + ((1f-(float)minHeight/(float)ascent)*scalePercent);
        setScaleX(scale);
        setScaleY(scale);

        // Layout is requested so the parent rereads the adjusted bottom margin; while a layout
        // pass is running on API 18+ the request is skipped.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            if (!isInLayout()) {
                requestLayout();
            }
        } else {
            requestLayout();
        }
    }

    @Override
    public void setMinHeight(int minHeight) {
        // This replaces TextView's own minimum height handling: the value only feeds the scale
        // ratio, applies at the next setScalePercent, and is overwritten by the next setText.
        this.minHeight = minHeight;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Unspecified height keeps the measured height at the text's natural size, so scaling
        // alone controls its apparent size.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
    }

    /*
     * Compensate for the effect the scale property has on the height of the view:
     */
    @Override
    public ViewGroup.LayoutParams getLayoutParams() {
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams)super.getLayoutParams();
        if (layoutParams == null) {
            return null;
        }
        // With ascent 40 and scaleY 0.75 the margin becomes -10, so followers move up by the
        // shrunk amount; the int cast truncates toward zero.
        layoutParams.bottomMargin = (int) (-ascent*(1f - getScaleY()));
        return layoutParams;
    }

}
