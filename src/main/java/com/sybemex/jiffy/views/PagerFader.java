/*
 * Shows a page title label that fades between the current and next titles as a ViewPager scrolls.
 * setViewPager takes the pager's adapter, shows the current title, and registers a listener that
 * calls updateLabel on every scroll step.
 */
package com.sybemex.jiffy.views;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.sybemex.jiffy.R;

import unnamed.FontLoader;

public class PagerFader extends FrameLayout {
    public PagerAdapter adapter = null;
    public final AppCompatTextView pageIndicator;
    public final ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            updateLabel(position, positionOffset);
        }
    };
    public ViewPager viewPager;

    public final void updateLabel(int i, float f) {
        int count;
        PagerAdapter pagerAdapter = this.adapter;
        if (pagerAdapter != null) {
            count = pagerAdapter.getCount();
        } else {
            count = 0;
        }
        AppCompatTextView titleView = this.pageIndicator;
        // The label fades out over the first half of a swipe and back in with the next title over
        // the second half. Offset 0.25 gives alpha 0.5 on the current title, 0.75 gives alpha 0.5
        // on the next, and at 0.5 alpha is 0, so the switch is invisible.
        if (f >= 0.5d) {
            titleView.setAlpha(Math.max(0.0f, (2 * f) - 1.0f));
            int i2 = i + 1;
            // On the last page there is no next title, so the current text stays.
            if (i2 >= count) {
                return;
            }
            titleView.setText(this.adapter.getPageTitle(i2));
            return;
        }
        titleView.setAlpha(Math.max(0.0f, 1.0f - (f * 2)));
        titleView.setText(this.adapter.getPageTitle(i));
    }

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        // The adapter is read only once, here, so it must be set on the pager before this call.
        this.adapter = viewPager.getAdapter();
        updateLabel(this.viewPager.getCurrentItem(), 0.0f);
        viewPager.addOnPageChangeListener(this.pageChangeListener);
    }

    public PagerFader(Context context) {
        super(context);
        float applyDimension = TypedValue.applyDimension(2, 9.0f, getContext().getResources().getDisplayMetrics());
        AppCompatTextView titleView = new AppCompatTextView(getContext(), null);
        this.pageIndicator = titleView;
        titleView.setTypeface(FontLoader.load(getContext()));
        // The 9 sp size is already converted to pixels, so it is applied in pixel units to avoid
        // scaling it twice.
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, applyDimension);
        titleView.setPadding(0, 0, getContext().getResources().getDimensionPixelSize(R.dimen.top_layout_padding), 0);
        titleView.setGravity(Gravity.END);
        addView(titleView);
    }
}
