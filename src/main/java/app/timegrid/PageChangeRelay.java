package app.timegrid;

import android.database.DataSetObserver;
import android.widget.FrameLayout;

import c3.f_2;

import com.sybemex.jiffy.views.PagerFader;

/**
 * Forwards pager scroll events to a date header view or a pager fader.
 */
public final class PageChangeRelay extends DataSetObserver implements f_2 {

	/**
	 * Its type must match mode: DateHeaderView for 0, PagerFader otherwise, or the casts throw.
	 */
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

	/**
	 * Forwards the page with a fixed offset of 1.0.
	 */
	@Override
	public void b(int x) {
		switch(mode) {
			case 0:
				DateHeaderView headerView = (DateHeaderView)target;
				headerView.onPageScrolled(x, 1.0F);
				return;
			default:
				PagerFader pa = (PagerFader) target;
				pa.onPageScrolled(x, 1.0F);
				return;
		}
	}

	@Override
	public void a(int p1) {
	}

	/**
	 * The arguments are swapped: offset comes first here, but the targets take position first.
	 */
	@Override
	public void c(float offset, int position) {
		switch(mode) {
			case 0:
				((DateHeaderView)target).onPageScrolled(position, offset);
				return;
			default:
				((PagerFader) target).onPageScrolled(position, offset);
				return;
		}
	}
}
