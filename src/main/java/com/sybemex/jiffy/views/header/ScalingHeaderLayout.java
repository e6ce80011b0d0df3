/*
 * Header layout that collapses with app-bar scrolling. It moves the title and subtitle margins,
 * scales both texts, keeps a pinned view in place and paints a translucent strip over the top
 * inset. onOffsetChanged stores the scroll state and applies it through performOffset. onLayout
 * applies it again after each layout pass, because performOffset reads measured heights. Colours
 * and the duration display are pushed in by the parent header, and navigation-drawer clicks go to
 * a HeaderClickListener.
 */
package com.sybemex.jiffy.views.header;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ca;
import android.support.v4.view.eu;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.sybemex.jiffy.R;
import com.sybemex.jiffy.formatter.JiffyDurationPresenter;
import com.sybemex.jiffy.helpers.DurationViewHolder;
import com.sybemex.jiffy.helpers.ViewStyler;

public class ScalingHeaderLayout extends RelativeLayout implements View.OnClickListener {
    private static final String TAG = ScalingHeaderLayout.class.getSimpleName();
    private ScalableHeaderText titleText;
    private ScalableHeaderText subTitleText;
    public DurationViewHolder durationView;
    private ImageView navigationDrawer;
    private ImageView todayDrawer;
    private View pinnedView;
    private int titleLeftMarginEnd;
    private int titleLeftMargin;
    private int bottomMargin;
    private float percent;
    private HeaderClickListener scalingClickListener;
    private int contrastColor;
    private static Interpolator interpolator = new AccelerateDecelerateInterpolator();
    public eu offsetListener;
    private Drawable background;
    private int verticalOffset;
    private int insetTop;
    private int scrollRange;

    public ScalingHeaderLayout(Context context) {
        this(context, null);
    }

    public ScalingHeaderLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScalingHeaderLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The title's left margin moves between 56dp and 26dp, and its bottom margin between 16dp
        // and 0.
        titleLeftMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 26f, context.getResources().getDisplayMetrics());
        titleLeftMarginEnd = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 56f, context.getResources().getDisplayMetrics());
        bottomMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f, context.getResources().getDisplayMetrics());
        // Translucent black (alpha 0x20), drawn over the inset area in draw().
        background = new ColorDrawable(0x20000000);
        ca.a(this, new ScalingHeaderInsetsListener(this));
    }

    public CharSequence getTitleText() {
        return titleText.getText();
    }

    public void setTitleText(CharSequence titleText) {
        this.titleText.setText(titleText);
    }

    public CharSequence getSubTitleText() {
        return subTitleText.getText();
    }

    public void setSubTitleText(CharSequence subTitleText) {
        this.subTitleText.setText(subTitleText);
    }

    public void setOnScalingHeaderClick(HeaderClickListener scalingHeaderClick) {
        this.scalingClickListener = scalingHeaderClick;
    }

    @Override
    public void draw(Canvas c) {
        super.draw(c);
        // Example: verticalOffset -100 and insetTop 60 give bounds from 100 to 160. The strip is
        // shifted down by the scroll so it stays at the visible top.
        background.setBounds(0, -verticalOffset, getWidth(), insetTop - verticalOffset);
        background.draw(c);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        titleText = (ScalableHeaderText) findViewById(R.id.title);
        subTitleText = (ScalableHeaderText) findViewById(R.id.subTitle);
        navigationDrawer = (ImageView) findViewById(R.id.navigationDrawer);
        todayDrawer = (ImageView) findViewById(R.id.todayDrawer);
        // The inflated layout must contain all of these ids. Otherwise the click setup and later
        // calls fail on null views.
        pinnedView = findViewById(R.id.pinned);
        navigationDrawer.setOnClickListener(this);
        todayDrawer.setOnClickListener(this);
        durationView = new DurationViewHolder((ViewGroup) findViewById(R.id.currentDuration));
        ViewStyler.style((View) this);
    }

    protected final void onOffsetChanged(float percent, int scrollRange, int verticalOffset, int insetTop) {
        new StringBuilder("offsetUpdated() called with: percent = [").append(percent).append("], scrollRange = [").append(scrollRange)
                .append("], verticalOffset = [").append(verticalOffset).append("], insetTop = [").append(insetTop).append("]");
        this.verticalOffset = verticalOffset;
        this.insetTop = insetTop;
        this.percent = percent;
        this.scrollRange = scrollRange;
        performOffset(this.percent, this.scrollRange, this.verticalOffset, this.insetTop);
        // performOffset changes layout params in place, so a layout pass is needed for them to
        // take effect.
        requestLayout();
    }

    private void performOffset(float percent, int scrollRange, int verticalOffset, int insetTop) {
        new StringBuilder("performOffset() called with: percent = [").append(percent).append("], scrollRange = [").append(scrollRange)
                .append("], verticalOffset = [").append(verticalOffset).append("], insetTop = [").append(insetTop).append("]");
        // Example: height 600, insetTop 60, verticalOffset -400 leave 140px visible. If the pinned
        // view is at most 140 tall, it is moved down 400 to stay put. Otherwise it keeps its last
        // translation.
        if (getHeight() - insetTop + verticalOffset >= pinnedView.getHeight()) {
            pinnedView.setTranslationY(-verticalOffset);
        }

        MarginLayoutParams titleTextParams = (MarginLayoutParams) titleText.getLayoutParams();
        // Both margins follow the accelerate-decelerate curve over percent, while the text scale
        // uses percent directly.
        titleTextParams.leftMargin = (int) ValueInterpolator.interpolate(titleLeftMarginEnd, titleLeftMargin, percent, interpolator);
        titleTextParams.bottomMargin = (int) ValueInterpolator.interpolate(bottomMargin, 0, percent, interpolator);
        titleText.setScale(percent);
        MarginLayoutParams subTitleTextParams = (MarginLayoutParams) subTitleText.getLayoutParams();
        subTitleTextParams.leftMargin = (int) ValueInterpolator.interpolate(titleLeftMarginEnd, titleLeftMargin, percent, interpolator);
        subTitleText.setScale(percent);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        new StringBuilder("onLayout() called with: changed = [").append(changed).append("], l = [").append(l)
                .append("], t = [").append(t).append("], r = [").append(r).append("], b = [").append(b).append("]");
        super.onLayout(changed, l, t, r, b);
        // Re-applies the stored offset after every layout, since sizes may have changed since
        // onOffsetChanged.
        performOffset(percent, scrollRange, verticalOffset, insetTop);
    }

    public int getContrastColor() {
        return contrastColor;
    }

    public void setContrastColor(int contrastColor) {
        this.contrastColor = contrastColor;
        // All text, icons and duration share one contrast colour, chosen by the parent from the
        // background.
        titleText.setTextColor(contrastColor);
        subTitleText.setTextColor(contrastColor);
        navigationDrawer.setColorFilter(contrastColor);
        todayDrawer.setColorFilter(contrastColor);
        durationView.setColor(contrastColor);
    }

    @Override
    public void onClick(View v) {
        if (scalingClickListener != null) {
            switch (v.getId()) {
                case R.id.navigationDrawer:
                    scalingClickListener.onNavigationDrawerClick(v);
                    break;
                default:
                    break;
            }
        }
    }

    public void setCurrentDuration(JiffyDurationPresenter duration) {
        // A null duration hides the duration view.
        if (duration == null) {
            durationView.setVisibility(View.INVISIBLE);
        } else {
            durationView.setVisibility(View.VISIBLE);
            durationView.setDuration(duration);
        }
    }
}
