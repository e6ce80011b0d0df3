package unnamed;

import android.database.DataSetObserver;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.sybemex.jiffy.HistoryFragment;

import java.time.ZonedDateTime;
import java.util.HashMap;
import java.util.LinkedList;

/**
 * Pages through weeks. Item pageCount - 1 is the week containing now, and any other week sits at
 * that index plus its week difference from now, as given by CalendarController.weeksBetween.
 */
public class HistoryPagerFragment extends ZonedDateTimeBase implements DateSelectionListener {
    public WeekPagerAdapter mAdapter;
    public ViewPager mPager;
    public int mPendingOffset;

    public HistoryPagerFragment() {
        new MultiReceiver(this, (byte) 3);
        mPager = null;
        mPendingOffset = 0;
    }

    @Override
    public final View I(LayoutInflater inflater, ViewGroup container, final Bundle state) {
        View root = inflater.inflate(com.sybemex.jiffy.R.layout.history_fragment, container, false);
        if (mPager == null) {
            mPager = (ViewPager) root.findViewById(com.sybemex.jiffy.R.id.pager);
        }
        {
            // One dp in pixels for the current density, e.g. 2.0 at density 2; the int cast
            // truncates, so a density below 1 gives a zero margin.
            float dp = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, t().getDisplayMetrics());

            mPager.setPageMargin((int) dp);
            mPager.setPageMarginDrawable(com.sybemex.jiffy.R.color.color_background);
        }
        DaoMaster master = o();
        // the adapter state is set up in place
        WeekPagerAdapter adapter = new WeekPagerAdapter();
        adapter.cachedViews = new LinkedList<>();
        adapter.views = new LinkedList<>();
        adapter.viewsByPosition = new HashMap<>();
        adapter.selectedPosition = -1;
        adapter.listener = null;
        adapter.master = master;
        HashMap registry = SharedRegistry.entries;
        ServiceLocator.populate();
        // With 2651 pages the current week is item 2650, so an offset of -3 weeks lands on item
        // 2647.
        adapter.pageCount = 2651;
        if (master instanceof DateSelectionListener) {
            adapter.listener = (DateSelectionListener) master;
        }
        if (master instanceof TimeListener) {
            TimeListener timeListener = (TimeListener) master;
        }
        mAdapter = adapter;
        // Overwrites any listener taken from master above, so date selections always arrive at
        // onDateSelected here.
        adapter.listener = this;
        mPager.setAdapter(adapter);
        mPager.setCurrentItem(mAdapter.pageCount - 1);
        // Keeps two pages on each side of the visible one alive.
        mPager.setOffscreenPageLimit(2);
        AgendaBarController controller = this.callback;
        if (controller != null) {
            // The controller gets the pager here, in W and in setCallback, so it is attached
            // whichever of view and callback comes second.
            controller.setViewPager(mPager);
        }
        // Moves to the week asked for before the view existed; clearing the offset keeps a later
        // rebuilt view from jumping there again.
        mPager.setCurrentItem(mAdapter.pageCount - 1 + mPendingOffset);
        mPendingOffset = 0;
        return root;
    }

    @Override
    public final void L() {
        R = true;
        mAdapter.views.stream().forEach(new MultiConsumer((byte) 3));
    }

    @Override
    public final void W() {
        if (mPager != null) {
            if (callback != null) {
                callback.setViewPager(mPager);
            }
        }

        super.W();
    }

    @Override
    public final void onDateSelected(final ZonedDateTime date) {
        ((HistoryFragment) H).onDateSelected(date);
    }

    /**
     * Returns the live clock while the current page is unbound or shows the current week; for any
     * other week, the start of that week in the default zone.
     */
    @Override
    public final ZonedDateTime getDateTime() {
        WeekPagerAdapter adapter = this.mAdapter;
        int currentItem = mPager.getCurrentItem();
        HistoryWeekView page = (HistoryWeekView) adapter.viewsByPosition.get(currentItem);
        if (page == null) {
            return JiffyZones.now();
        }
        ZonedDateTime date = page.getCalendar();
        ZonedDateTime now = JiffyZones.now();
        CalendarUnit unit = CalendarUnit.WEEK;
        if (CalendarController.isSamePeriod(UserSettings.current(), unit, now, date)) {
            return JiffyZones.now();
        }
        return CalendarController.startOfWeekInDefaultZone(date);
    }

    @Override
    public final void reset() {
        WeekPagerAdapter adapter = this.mAdapter;
        if (adapter == null) {
            return;
        }
        // Re-applies each live page's own day before observers are told of the change.
        for (HistoryWeekView page : (LinkedList<HistoryWeekView>) adapter.views) {
            page.setDay(page.day);
        }
        WeekPagerAdapter observed = this.mAdapter;
        // Observer b is called under the adapter's lock; observable a is notified after the lock
        // is released.
        synchronized (observed) {
            DataSetObserver observer = observed.b;
            if (observer != null) {
                observer.onChanged();
            }
        }
        observed.a.notifyChanged();
    }

    @Override
    public final void setDateTime(ZonedDateTime dateTime) {
        int diff = CalendarController.weeksBetween(
                JiffyZones.now(), dateTime);
        if (mPager == null) {
            mPendingOffset = diff;
            return;
        }
        mPendingOffset = 0;
        // The distance from pageCount picks the animation: from item 2650 it is 1, so the scroll
        // is smooth; from 2640 it is 11 and the pager jumps.
        int delta = Math.abs(mPager.getCurrentItem() - mAdapter.pageCount);
        int item = mAdapter.pageCount - 1 + diff;
        boolean smoothScroll = delta < 4;
        mPager.F = false;
        mPager.u(item, 0, smoothScroll, false);
    }

    @Override
    public final void setCallback(AgendaBarController callback) {
        this.callback = callback;
        if (mPager != null) {
            callback.setViewPager(mPager);
        }
    }
}
