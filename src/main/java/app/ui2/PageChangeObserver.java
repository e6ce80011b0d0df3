/*
 * Feeds ViewPager paging progress to HistoryAdapter.applyScrollFade. Scrolling passes the page and
 * its offset, and selecting a page passes a full 1.0. Scroll-state changes do nothing.
 */
package app.ui2;

import android.database.DataSetObserver;

import androidx.viewpager.widget.ViewPager;

public final class PageChangeObserver extends DataSetObserver implements ViewPager.OnPageChangeListener {

    public final HistoryAdapter adapter;

    public PageChangeObserver(HistoryAdapter historyAdapter) {
        this.adapter = historyAdapter;
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }

    @Override
    public final void onPageScrolled(int position, float pos, int positionOffsetPixels) {
        this.adapter.applyScrollFade(position, pos);
    }

    @Override
    public final void onPageSelected(int position) {
        this.adapter.applyScrollFade(position, 1.0f);
    }
}
