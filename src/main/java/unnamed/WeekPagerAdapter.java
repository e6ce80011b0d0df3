/*
 * Supplies week pages to a ViewPager. Each page is a HistoryWeekView for the week offset from
 * today by the page's distance from centerPosition, taken from the pool when the pool is not
 * empty. Created pages are tracked in activeViews and viewsByPosition until destroyItem removes
 * them. Titles and items rebuild the same week range from the clock, using a work-week range when
 * the page's weekendMode is 5.
 */
package unnamed;

import app.time.Clock;

import androidx.fragment.app.FragmentActivity;

import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;

import app.daterange.DateRangeType;
import app.util2.DateRangeOutput;

import java.time.ZonedDateTime;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedList;

public final class WeekPagerAdapter extends androidx.viewpager.widget.PagerAdapter implements PageListener, ItemSource {
   
   public FragmentActivity config;
   
   public DateSelectionListener callback;
   
   public LinkedList pool;
   
   /**
    * Position-to-view lookup, read by getPageTitle and getItem to choose the range type.
    */
   public HashMap viewsByPosition;
   
   public LinkedList activeViews;
   
   public short centerPosition;
   
   /**
    * Vertical hour offset given to each new page; a negative value makes the page use a pending
    * default offset instead.
    */
   public int scrollY;
   
   @Override
   public void destroyItem(ViewGroup container, int position, Object item) {
      container.removeView((View)item);
      // Other items are only detached, while week views are also cleaned up and dropped from both
      // tracking collections.
      if(item instanceof HistoryWeekView) {
         HistoryWeekView week = (HistoryWeekView)item;
         week.cleanup();
         this.activeViews.remove(week);
         this.viewsByPosition.remove(Integer.valueOf(position));
      }
   }
   
   @Override
   public boolean isViewFromObject(View view, Object object) {
      return object == view;
   }
   
   @Override
   public Object instantiateItem(ViewGroup container, int position) {
      LinkedList pool = this.pool;
      if(position == 0) {
         ServiceLocator.populate();
      }
      HistoryWeekView weekView;
      if(pool.size() > 0) {
         weekView = (HistoryWeekView)pool.pop();
      } else {
         weekView = new HistoryWeekView(this.config, this.callback);
      }
      // The hour scrollers of the pages follow each other (MyScroller.onScrollChanged).
      weekView.hourScroller.setListener(this);
      if(this.scrollY < 0) {
         weekView.hourScroller.pendingScrollY = (int)((DayTimelineView) weekView.hourScroller.getChildAt(0)).interpolateHeight(7.8F);
      } else {
         weekView.hourScroller.scrollTo(0, this.scrollY);
      }
      // With centerPosition 52, position 51 gives 7 * 0 = 0 days (this week) and position 50 gives
      // -7 days.
      ZonedDateTime originalDay = Clock.getZonedDateTime().plusDays((long)(7 * (position - this.centerPosition + 1)));
      SystemClock.elapsedRealtime();
      container.addView(weekView);
      weekView.setDay(originalDay);
      this.activeViews.add(weekView);
      this.viewsByPosition.put(Integer.valueOf(position), weekView);
      return weekView;
   }
   
   @Override
   public int getCount() {
      // Positions run from 0 to centerPosition - 1, so the last page is the current week.
      return this.centerPosition;
   }
   
   @Override
   public String getPageTitle(int position) {
      HistoryWeekView weekView = (HistoryWeekView)this.viewsByPosition.get(position);
      // A position with no tracked view falls back to the full Week range.
      DateRangeType rangeType = weekView != null && weekView.weekendMode == 5 ? DateRangeType.WorkWeek : DateRangeType.Week;
      Calendar cal = Clock.newCalendar();
      // Field 3 is Calendar.WEEK_OF_YEAR, so the calendar shifts by the same week offset that
      // instantiateItem uses.
      cal.add(3, position - this.centerPosition + 1);
      return DateRangeFormatter2.formatShortRange(AppUtils.rangeFor(rangeType, cal), true);
   }
   
   @Override
   public DateRangeOutput getItem(int position) {
      HistoryWeekView weekView = (HistoryWeekView)this.viewsByPosition.get(position);
      DateRangeType rangeType = weekView != null && weekView.weekendMode == 5 ? DateRangeType.WorkWeek : DateRangeType.Week;
      Calendar cal = Clock.newCalendar();
      cal.add(3, position - this.centerPosition + 1);
      return app.util2.DateRanges.toDateRangeOutput(AppUtils.rangeFor(rangeType, cal));
   }
}
