/*
 * Shows history as horizontally paged weeks. Page centerPosition - 1 (2650) is the current week,
 * and any week sits at 2650 plus its offset from now. scrollToDate turns a date into that offset.
 * Before the pager exists it parks the offset in pendingDay, which onCreateView applies once and
 * resets. The DateHeaderView in pagerListener is attached to the pager by setPagerListener,
 * onCreateView or onStart, whichever finds both present. Day selections from the adapter are
 * forwarded to the parent HistoryFragment.
 */
package app.projectpage;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import app.calendar2.RangeUnit;
import app.data.query.ClockFlows;
import app.di.AppContainer;
import app.jiffy.util.JiffyUtils;
import app.receiver.DispatchReceiver;
import app.timegrid.DateHeaderView;
import app.timegrid.DaySelectListener;
import app.timegrid.WeekView;

import com.sybemex.jiffy.HistoryFragment;
import com.sybemex.jiffy.R;

import app.time.Clock;
import weekpager.WeekPagerAdapter;
import weekpager.WeekRefresher;

import java.time.ZonedDateTime;
import java.util.HashMap;
import java.util.LinkedList;

public class HistoryPagerFragment extends AgendaBaseFragment
      implements DaySelectListener {

   /**
    * Null until onCreateView runs; scrollToDate and setPagerListener check it before use.
    */
   public ViewPager viewPager = null;

   /**
    * Week offset requested before the pager existed; it is set back to 0 once applied.
    */
   public int pendingDay = 0;
   public WeekPagerAdapter pageAdapter;

   public HistoryPagerFragment () {
      new DispatchReceiver(this);
   }

   @Override
   public final void refresh () {
      // Before onCreateView there is no adapter, so this does nothing. Otherwise each cached
      // WeekView is set to its own day to rebind it, then the adapter is told to redraw.
      if (pageAdapter != null) {
         for (WeekView weekView : (LinkedList<WeekView>) pageAdapter.weekViews) {
             weekView.setDay(weekView.day);
         }
         pageAdapter.notifyDataSetChanged();
      }
   }

   @Override
   public final void scrollToDate(ZonedDateTime date) {
      ZonedDateTime now = Clock.getZonedDateTime();
      int weeksBetween = JiffyUtils.weeksBetween(now, date);
      if (viewPager == null) {
         pendingDay = weeksBetween;
      } else {
         pendingDay = 0;
         // Distance from the current page to the target. Example: current 2650 and weeksBetween 3
         // give target 2653 and a distance of -3, whose absolute value 3 is under 4, so the scroll
         // is animated.
         int currentPositionAbs = viewPager.getCurrentItem()
                                     - (pageAdapter.centerPosition - 1 + weeksBetween);
         int targetPosition = pageAdapter.centerPosition - 1
                                             + weeksBetween;
         // Scrolling is animated only when the current page is fewer than 4 pages from
         // the target. Longer jumps happen at once.
         boolean smoothScroll = Math.abs(currentPositionAbs) < 4;
         viewPager.setCurrentItem(targetPosition, smoothScroll);
      }
   }

    @Override
    public final void setPagerListener(DateHeaderView pagerListener) {
        // Stored even without a pager, so onCreateView or onStart can attach it later.
        this.pagerListener = pagerListener;
        if (viewPager != null) {
            pagerListener.setViewPager(viewPager);
        }
    }

    @Override
   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
   }

   @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
          Bundle savedInstanceState) {
      View view = inflater.inflate(R.layout.history_fragment, container, false);

      viewPager = view.findViewById(R.id.pager);

      // A 1dp gap between pages, converted to pixels for this screen.
      viewPager.setPageMargin((int)TypedValue.applyDimension(
          TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics()));
      viewPager.setPageMarginDrawable(R.color.color_background);

      FragmentActivity activity = getActivity();
      WeekPagerAdapter adapter = new WeekPagerAdapter();
      adapter.viewPool = new LinkedList<>();
      adapter.weekViews = new LinkedList<>();
      adapter.weekViewsByPosition = new HashMap<>();
      adapter.currentPosition = -1;
      adapter.listener = null;
      adapter.activity = activity;
      AppContainer.ensureLoaded();
      adapter.centerPosition = 2651;
      if (activity instanceof DaySelectListener) {
         adapter.listener = (DaySelectListener) activity;
      }
      pageAdapter = adapter;
      adapter.listener = this;
      
      viewPager.setAdapter(pageAdapter);
      // The pager first opens on the current week, then moves by any pendingDay. Keeping two pages
      // on each side alive keeps their WeekViews in weekViewsByPosition.
      viewPager.setCurrentItem(pageAdapter.centerPosition - 1);
      viewPager.setOffscreenPageLimit(2);

      if (pagerListener != null) {
          pagerListener.setViewPager(viewPager);
      }

      viewPager.setCurrentItem(pageAdapter.centerPosition
                                    - 1 + pendingDay);
      pendingDay = 0;

      return view;
   }

   @Override
   public final void onDestroyView() {
      super.onDestroyView();
      pageAdapter.weekViews.stream().forEach(new WeekRefresher(0));
   }

   @Override
   public final void onStart() {
      // Rebinds the header to the pager whenever onStart runs, but only if both exist.
      if (viewPager != null && pagerListener != null) {
         pagerListener.setViewPager(viewPager);
      }

      super.onStart();
   }

    @Override
    public final void onDaySelected(ZonedDateTime date) {
        ((HistoryFragment) getParentFragment()).onDaySelected(date); 
    }

    @Override
    public final ZonedDateTime getCurrentDay() {
        // If the current page has no cached WeekView, the result is now. Otherwise it is now when
        // that page is the current week, judged by isSameCycle with the default state, and the
        // start of the shown week when it is not.
        WeekView ipt = (WeekView) pageAdapter.weekViewsByPosition.get(viewPager.getCurrentItem());
        if (ipt == null) {
            return Clock.getZonedDateTime();
        }

        ZonedDateTime iptDay = ipt.getCalendar();
        if (JiffyUtils.isSameCycle(Clock.getZonedDateTime(), iptDay, RangeUnit.Week, ClockFlows.defaultState())) {
            return Clock.getZonedDateTime();
        } else {
            return JiffyUtils.startOfDefaultWeek(iptDay);
        }
    } 
}
