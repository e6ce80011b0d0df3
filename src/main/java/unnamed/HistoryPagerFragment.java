/*
 * Hosts a ViewPager of week pages and maps between pager items and dates by the rule in the class
 * comment. onCreateView builds the WeekPagerAdapter and pager, and a setDateTime call made before
 * then only stores a week offset in mPendingOffset, which onCreateView applies once the pager
 * exists. The AgendaBarController callback is handed the pager from onCreateView, onStart or
 * setCallback, whichever runs while both are present. Dates chosen on a page are passed up to the
 * parent HistoryFragment.
 */
package unnamed;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import app.calendar2.RangeUnit;
import app.data.query.ClockFlows;
import app.jiffy.util.JiffyUtils;

import com.sybemex.jiffy.HistoryFragment;

import java.time.ZonedDateTime;
import java.util.HashMap;
import java.util.LinkedList;

/**
 * Pages through weeks. Item centerPosition - 1 is the week containing now, and any other week sits at
 * that index plus its week difference from now, as given by JiffyUtils.weeksBetween.
 */
public class HistoryPagerFragment extends ZonedDateTimeBase implements DateSelectionListener {
    public WeekPagerAdapter mAdapter;
    public ViewPager mPager;
    /**
     * Week offset from now asked for before the pager existed; 0 means the current week.
     */
    public int mPendingOffset;

    public HistoryPagerFragment() {
        new MultiReceiver(this, (byte) 3);
        mPager = null;
        mPendingOffset = 0;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, final Bundle state) {
        View root = inflater.inflate(com.sybemex.jiffy.R.layout.history_fragment, container, false);
        mPager = (ViewPager) root.findViewById(com.sybemex.jiffy.R.id.pager);
        {
            // One density-independent pixel in screen pixels, so the page gap is about 1dp on any
            // display; the int cast truncates, e.g. 2.625 becomes 2.
            float dp = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics());

            mPager.setPageMargin((int) dp);
            mPager.setPageMarginDrawable(com.sybemex.jiffy.R.color.color_background);
        }
        FragmentActivity master = getActivity();
        // the adapter state is set up in place
        WeekPagerAdapter adapter = new WeekPagerAdapter();
        adapter.pool = new LinkedList<>();
        adapter.activeViews = new LinkedList<>();
        adapter.viewsByPosition = new HashMap<>();
        adapter.scrollY = -1;
        adapter.callback = null;
        adapter.config = master;
        ServiceLocator.populate();
        // With 2651 the current week sits at item 2650, which leaves 2650 earlier weeks to its
        // left.
        adapter.centerPosition = 2651;
        // The fragment sets itself as callback after this check, so it is what finally receives
        // date selections.
        if (master instanceof DateSelectionListener) {
            adapter.callback = (DateSelectionListener) master;
        }
        mAdapter = adapter;
        adapter.callback = this;
        mPager.setAdapter(adapter);
        // The pager first lands on the current week; the pending offset is applied only after the
        // controller has the pager.
        mPager.setCurrentItem(mAdapter.centerPosition - 1);
        mPager.setOffscreenPageLimit(2);
        AgendaBarController controller = this.callback;
        if (controller != null) {
            controller.setViewPager(mPager);
        }
        // E.g. a pending offset of -3 moves to item 2647; the offset is then cleared so it applies
        // once.
        mPager.setCurrentItem(mAdapter.centerPosition - 1 + mPendingOffset);
        mPendingOffset = 0;
        return root;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Each week page the adapter still holds as active is cleaned up when the view goes.
        mAdapter.activeViews.stream().forEach(week -> ((HistoryWeekView) week).cleanup());
    }

    @Override
    public final void onStart() {
        // The pager is handed to the controller again on each start, as long as both exist.
        if (mPager != null) {
            if (callback != null) {
                callback.setViewPager(mPager);
            }
        }

        super.onStart();
    }

    @Override
    public final void onDateSelected(final ZonedDateTime date) {
        ((HistoryFragment) getParentFragment()).onDaySelected(date);
    }

    /**
     * Returns now when no page is cached for the current item or the shown page is in the current
     * week, and otherwise the start of the shown week.
     */
    @Override
    public final ZonedDateTime getDateTime() {
        WeekPagerAdapter adapter = this.mAdapter;
        int currentItem = mPager.getCurrentItem();
        HistoryWeekView page = (HistoryWeekView) adapter.viewsByPosition.get(currentItem);
        if (page == null) {
            return CalendarFactory.nowZoned();
        }
        ZonedDateTime date = page.getCalendar();
        ZonedDateTime now = CalendarFactory.nowZoned();
        RangeUnit unit = RangeUnit.Week;
        if (JiffyUtils.isSameCycle(now, date, unit, ClockFlows.defaultState())) {
            return CalendarFactory.nowZoned();
        }
        return JiffyUtils.startOfDefaultWeek(date);
    }

    @Override
    public final void reset() {
        WeekPagerAdapter adapter = this.mAdapter;
        // Before onCreateView there is no adapter and nothing to refresh.
        if (adapter == null) {
            return;
        }
        for (HistoryWeekView page : (LinkedList<HistoryWeekView>) adapter.activeViews) {
            // Each active page is given its own day again, then the adapter is told its data
            // changed.
            page.setDay(page.day);
        }
        WeekPagerAdapter observed = this.mAdapter;
        observed.notifyDataSetChanged();
    }

    @Override
    public final void setDateTime(ZonedDateTime dateTime) {
        int diff = JiffyUtils.weeksBetween(
                CalendarFactory.nowZoned(), dateTime);
        // Without a pager the move is deferred until onCreateView applies mPendingOffset.
        if (mPager == null) {
            mPendingOffset = diff;
            return;
        }
        mPendingOffset = 0;
        // The distance from the target picks the animation: to item 2650 from 2649 it is 1, so the
        // scroll is smooth; from 2639 it is 11 and the pager jumps.
        int delta = Math.abs(mPager.getCurrentItem() - (mAdapter.centerPosition - 1 + diff));
        // E.g. diff 2 targets item 2652 when centerPosition is 2651.
        int item = mAdapter.centerPosition - 1 + diff;
        boolean smoothScroll = delta < 4;
        mPager.setCurrentItem(item, smoothScroll);
    }

    @Override
    public final void setCallback(AgendaBarController callback) {
        this.callback = callback;
        if (mPager != null) {
            // With no pager yet, onCreateView or onStart hands it over later.
            callback.setViewPager(mPager);
        }
    }
}
