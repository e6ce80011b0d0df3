package unnamed;

import android.database.DataSetObserver;

import androidx.viewpager.widget.ViewPager;

/**
 * Page listener of the history range spinner (as app.ui2.PageChangeObserver): a page swipe fades
 * the spinner through HistoryListAdapter.setPageOffset.
 */
public final class AdapterCallback extends DataSetObserver implements ViewPager.OnPageChangeListener {
    public final HistoryListAdapter adapter;

    public AdapterCallback(HistoryListAdapter adapter, byte kind) {
        this.adapter = adapter;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        adapter.setPageOffset(position, positionOffset);
    }

    @Override
    public void onPageSelected(int position) {
        adapter.setPageOffset(position, 1.0f);
    }
}
