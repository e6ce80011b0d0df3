package weekpager;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.PagerAdapter;

import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedList;

import app.daterange.DateRange;
import app.daterange.DateRangeType;
import app.ranges.RangeFactory;
import app.time.Clock;
import app.timegrid.DaySelectListener;
import app.timegrid.WeekView;
import app.util2.DateRangeOutput;
import app.util2.DateRanges;
import unnamed.ItemSource;

/**
 * Pages of the history pager, one week each: page centerPosition - 1 is the current week and the
 * pages before it are earlier weeks. Week views that leave the pager are kept in viewPool and
 * reused.
 */
public final class WeekPagerAdapter extends PagerAdapter implements ItemSource {
    public LinkedList viewPool;
    public LinkedList weekViews;
    public HashMap weekViewsByPosition;
    /** The vertical scroll position new pages open at; -1 keeps their own. */
    public int currentPosition;
    public DaySelectListener listener;
    public FragmentActivity activity;
    public int centerPosition;

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        WeekView weekView = viewPool.isEmpty() ? new WeekView(activity, listener) : (WeekView) viewPool.pop();
        weekView.listener = listener;
        if (currentPosition >= 0) {
            weekView.hourScroller.scrollTo(0, currentPosition);
        }
        container.addView(weekView);
        weekView.setDay(Clock.getZonedDateTime().plusDays(7L * (position - centerPosition + 1)));
        weekViews.add(weekView);
        weekViewsByPosition.put(position, weekView);
        return weekView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object item) {
        WeekView weekView = (WeekView) item;
        container.removeView(weekView);
        weekView.cleanup();
        weekViews.remove(weekView);
        weekViewsByPosition.remove(position);
        viewPool.push(weekView);
    }

    @Override
    public boolean isViewFromObject(View view, Object item) {
        return view == item;
    }

    /** The last page is the current week; no later weeks exist. */
    @Override
    public int getCount() {
        return centerPosition;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return DateRanges.formatDateRange(weekOf(position), true);
    }

    @Override
    public DateRangeOutput getItem(int position) {
        return DateRanges.toDateRangeOutput(weekOf(position));
    }

    /** The week of the page; a page whose view shows five rows is a work week. */
    public DateRange weekOf(int position) {
        WeekView weekView = (WeekView) weekViewsByPosition.get(position);
        DateRangeType type = weekView != null && weekView.rowCount == 5 ? DateRangeType.WorkWeek : DateRangeType.Week;
        Calendar calendar = Clock.newCalendar();
        calendar.add(Calendar.WEEK_OF_YEAR, position - centerPosition + 1);
        return RangeFactory.rangeContaining(type, calendar);
    }
}
