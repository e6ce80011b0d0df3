/*
 * Shows the agenda as a day-by-day ViewPager whose pages are day offsets from the adapter's center
 * position. A date requested before the view exists is kept in pending and applied when
 * onCreateView builds the pager; later requests move the pager directly. The callback controller
 * gets the pager whenever both exist, from onCreateView, onStart or setCallback. onResume and
 * reset redraw each active day view for the day it already shows.
 */
package unnamed;

import app.time.Clock;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import java.time.ZonedDateTime;
import java.util.LinkedList;

public class AgendaFragment extends ZonedDateTimeBase {

	public ViewPager viewPager;
	public AgendaPagerAdapter pagerAdapter;
	/**
	 * Day offset from today that waits for the pager to be created; it is set back to 0 once
	 * applied.
	 */
	public int pending = 0;

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View root = inflater.inflate(com.sybemex.jiffy.R.layout.agenda_activity, container, false);
		viewPager = (ViewPager) root.findViewById(com.sybemex.jiffy.R.id.pager);

		pagerAdapter = new AgendaPagerAdapter(getActivity(), getActivity().getSupportFragmentManager());
		viewPager.setAdapter(pagerAdapter);
		viewPager.setOffscreenPageLimit(2);
		// Jump to the pending day offset without scrolling
		viewPager.F = false;
		viewPager.u(pagerAdapter.centerPosition + pending, 0, false, false);
		pending = 0;

		if (callback != null) callback.setViewPager(viewPager);

		return root;
	}

	@Override
	public final void onResume() {
		called = true;

		for (AgendaDayView agenda : (LinkedList<AgendaDayView>) pagerAdapter.activeViews) {
			agenda.setDay(agenda.day);
		}
	}

	@Override
	public final void onStart() {
		if (viewPager != null && callback != null) {
			callback.setViewPager(viewPager);
		}
		super.onStart();
	}

	@Override
	public final ZonedDateTime getDateTime() {
		// Reads the day from the view stored for the current page, so the pager must already exist
		// and the page must be registered.
		int pos = viewPager.getCurrentItem();
		return ((AgendaDayView) pagerAdapter.viewsByPosition.get(pos)).getDay();
	}

	@Override
	public final void reset() {
		final AgendaPagerAdapter adapter = pagerAdapter;

		// The adapter's own observer is notified under the adapter lock, then all dataset
		// observers, and only after that are the visible days redrawn.
		synchronized (adapter) {
			if (adapter.observer != null) {
				adapter.observer.onChanged();
			}
		}
		adapter.dataSetObservable.notifyChanged();

		for (final AgendaDayView view : (LinkedList<AgendaDayView>) adapter.activeViews) {
			view.setDay(view.day);
		}
	}

	@Override
	public final void setDateTime(ZonedDateTime when) {
		// Whole days from now to the target, used as the offset from the center page.
		int days = BaseTimeTreeView.daysBetween(Clock.getZonedDateTime(), when);
		if (viewPager == null) {
			pending = days;
		} else {
			pending = 0;
			// Animate only within 3 pages of the target. For example, with center 500 and tomorrow
			// as the target, current 503 gives |503 - 501| = 2, so the move is smooth; current 510
			// gives 9, so it jumps.
			boolean smooth = Math.abs(viewPager.getCurrentItem() - (pagerAdapter.centerPosition + days)) < 4;
			viewPager.F = false;
			viewPager.u(pagerAdapter.centerPosition + days, 0, smooth, false);
		}
	}

	@Override
	public final void setCallback(AgendaBarController controller) {
		callback = controller;
		if (viewPager != null) {
			controller.setViewPager(viewPager);
		}
	}
}
