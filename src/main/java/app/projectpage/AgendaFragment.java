/*
 * Shows agenda days in a ViewPager whose page index is adapter.fragmentOffset plus a day count
 * from the current clock time. T inflates the layout, builds the AgendaPagerAdapter and positions
 * the pager; until then pager is null, so scrollToDate parks its target in pendingPage, and T
 * applies and then clears it. The DateHeaderView listener is handed the pager wherever both exist:
 * in setPagerListener, at the end of T and in h0, so whichever of the two arrives last makes the
 * link.
 */
package app.projectpage;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import app.jiffy.util.JiffyUtils;
import app.time.Clock;
import app.timegrid.AgendaDayView;
import app.timegrid.DateHeaderView;
import app.ui2.AgendaPagerAdapter;

import com.sybemex.jiffy.R;

import java.time.ZonedDateTime;
import java.util.LinkedList;

public class AgendaFragment extends AgendaBaseFragment {
    public ViewPager pager;
    public AgendaPagerAdapter adapter;

    public int pendingPage = 0;

    @Override
    public final void refresh() {
        // Needs T to have run first, because adapter is null until then.
        adapter.notifyDataChanged();
    }

    @Override
    public final void scrollToDate(ZonedDateTime time) {
        // page is a day count relative to fragmentOffset, not a pager index.
        int page = JiffyUtils.daysBetween(Clock.now(), time);
        if (pager == null) {
            // The view isn't built yet, so T will add this to fragmentOffset when it positions the
            // pager.
            pendingPage = page;
        } else {
            // Cleared so that a later T does not jump to a stale target.
            pendingPage = 0;
            // The third argument to u is true only when the current page is within 3 of the
            // target. For example, page 502 with offset 500 and page 1 gives a distance of 1.
            int alternativeDistance = Math.abs(pager.getCurrentItem() - (adapter.fragmentOffset + page));
            // For example, fragmentOffset 500 and page 3 give target 503.
            int target = adapter.fragmentOffset + page;
            pager.K = false;
            pager.u(target, 0, alternativeDistance < 4, false);
        }
    }

    @Override
    public final void setPagerListener(DateHeaderView pagerListener) {
        this.pagerListener = pagerListener;
        // Before T the pager is null; T links the listener itself once the pager exists.
        if (pager != null)
            pagerListener.setViewPager(pager);
    }

    @Override
    public final View T(final LayoutInflater inflater, ViewGroup container,
                        Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.agenda_activity, container, false);
        pager = (ViewPager)view.findViewById(R.id.pager);
        adapter = new AgendaPagerAdapter(y(), y().J.v());
        pager.setAdapter(adapter);
        // Keeps two pages on either side of the current one alive in the pager.
        pager.setOffscreenPageLimit(2);
        pager.K = false;
        // With nothing pending this is fragmentOffset, the page that scrollToDate maps a zero day
        // count to.
        pager.u(adapter.fragmentOffset + pendingPage, 0, false, false);
        // Consumed here, so the pending target is applied only once.
        pendingPage = 0;
        if (pagerListener != null) {
            pagerListener.setViewPager(pager);
        }
        return view;
    }

    @Override
    public final void f0() {
        W = true;
        // Sets W, then passes each view in adapter.activeViews its own day back through setDay.
        for (AgendaDayView view : (LinkedList<AgendaDayView>) adapter.activeViews) {
            view.setDay(view.day);
        }
    }

    @Override
    public final void h0() {
        if (pager != null && pagerListener != null) {
            // Relinks the listener and the pager before calling through to super.h0.
            pagerListener.setViewPager(pager);
        }
        super.h0();
    }

    @Override
    public final ZonedDateTime getCurrentDay() {
        // Reads the day from the AgendaDayView that adapter.pageViews holds at the pager's current
        // index; this requires T to have run.
        return ((AgendaDayView) adapter.pageViews.get(pager.getCurrentItem())).getDay();
    }
}
