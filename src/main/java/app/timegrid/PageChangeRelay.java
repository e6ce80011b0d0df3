/*
 * Routes ViewPager events to one target view. Mode 0 casts the target to DateHeaderView and any
 * other mode casts it to PagerFader; page scrolls and page selections are both forwarded as a
 * position and an offset, and scroll-state changes are ignored.
 */
package app.timegrid;

import android.database.DataSetObserver;
import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;

import com.sybemex.jiffy.views.PagerFader;

/**
 * Forwards pager scroll events to a date header view or a pager fader.
 */
public final class PageChangeRelay extends DataSetObserver implements ViewPager.OnPageChangeListener {

	public final FrameLayout target;
	public int mode;

	public PageChangeRelay(DateHeaderView headerView) {
		this(headerView, 0);
		mode = 0;
	}

	public PageChangeRelay(FrameLayout view, int line) {
		super();
		mode = line;
		target = view;
	}

	public PageChangeRelay(PagerFader view) {
		this(view, 1);
		mode = 1;
	}

	@Override
	public void onPageSelected(int x) {
		switch(mode) {
			case 0:
				DateHeaderView headerView = (DateHeaderView)target;
				headerView.onPageScrolled(x, 1.0F);
				return;
			default:
				PagerFader pa = (PagerFader) target;
				pa.updateLabel(x, 1.0F);
				return;
		}
	}

	@Override
	public void onPageScrollStateChanged(int p1) {
	}

	@Override
	public void onPageScrolled(int position, float offset, int offsetPixels) {
		switch(mode) {
			case 0:
				((DateHeaderView)target).onPageScrolled(position, offset);
				return;
			default:
				((PagerFader) target).updateLabel(position, offset);
				return;
		}
	}
}
