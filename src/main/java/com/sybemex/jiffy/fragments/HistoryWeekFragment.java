/*
 * Week history view built on a ViewPager whose last page is the current week, with a divider one
 * density pixel wide between pages. As in the day view, a week chosen before the pager exists is
 * kept as a page offset and applied in onCreateView. The pager is handed to the page listener
 * whenever both exist.
 */
package com.sybemex.jiffy.fragments;

import android.os.Bundle;
import androidx.viewpager.widget.ViewPager;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sybemex.jiffy.R;
import com.sybemex.jiffy.adapters.HistoryPagerAdapter;
import com.sybemex.jiffy.adapters.WeekPagerAdapter;
import com.sybemex.jiffy.helpers.CalendarComparer;
import com.sybemex.jiffy.helpers.CalendarUtils;
import com.sybemex.jiffy.helpers.RangeUnit;
import com.sybemex.jiffy.views.PageListener;
import com.sybemex.jiffy.views.WeekView;

import java.util.Calendar;

public class HistoryWeekFragment extends HistoryRootFragment {
    WeekPagerAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private WeekChangeListener changeListener = new WeekChangeListener(this);
    private WeekScrollListener scrollListener = new WeekScrollListener(this);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_history, null);

        viewPager = (ViewPager)view.findViewById(R.id.pager);
        // Converts 1 dp to pixels for the screen; for example, a display with density 3 gives 3
        // px.
        int pixelMargin = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics());
        viewPager.setPageMargin(pixelMargin);
        viewPager.setPageMarginDrawable(R.color.page_divider);
        adapter = new WeekPagerAdapter(this.getActivity());
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(adapter.getCount() - 1);
        viewPager.setOffscreenPageLimit(2);

        if (pageListener != null)
            pageListener.setViewPager(viewPager);

        // Second positioning, after the listener is bound. With no pending offset it lands on the
        // same last page as above.
        viewPager.setCurrentItem(adapter.getCount() - 1 + pendingPage);
        pendingPage = 0;

        return view;
    }

    @Override
    public void setPageListener(PageListener listener) {
        super.setPageListener(listener);
        if (viewPager != null)
            listener.setViewPager(viewPager);
    }

    @Override
    public void onStart() {
        if (viewPager != null && pageListener != null)
            pageListener.setViewPager(viewPager);

        super.onStart();
    }

    ViewPager viewPager = null;
    /**
     * Week offset held while viewPager is null; onCreateView applies it and then resets it to
     * zero.
     */
    private int pendingPage = 0;

    @Override
    public ViewPager getViewPager() {
        return viewPager;
    }

    @Override
    public HistoryPagerAdapter getAdapter() {
        return adapter;
    }

    /**
     * Returns now when the current page has no week view or shows the current week. For any other
     * week it returns a copy of that week's calendar moved to the week start, so the week view's
     * own calendar is not changed.
     */
    @Override
    public Calendar getSelectedDay() {
        WeekView weekView = adapter.getWeekView(viewPager.getCurrentItem());
        Calendar cal;
        if (weekView == null)
            cal = Calendar.getInstance();
        else {
            Calendar weekDate = weekView.getCalendar();
            if (CalendarComparer.isSameUnit(Calendar.getInstance(), weekDate, RangeUnit.Week))
                cal = Calendar.getInstance();
            else {
                cal = (Calendar)weekDate.clone();
                CalendarUtils.toWeekStart(cal);
            }
        }
        return cal;
    }

    @Override
    public void setSelectedDay(Calendar day) {
        // Example: with 52 pages and weeksBetween giving -2, the target is page 49. From page 51
        // the distance is 2, so the scroll animates.
        int daysForward = CalendarUtils.weeksBetween(Calendar.getInstance(), day);
        if (viewPager == null)
            pendingPage = daysForward;
        else {
            pendingPage = 0;
            // Measured against the target page, so the current page must be within 3 of it to
            // animate.
            int distance = Math.abs(viewPager.getCurrentItem() - (adapter.getCount() - 1 + daysForward));
            // Only animate the scroll when the target is near
            viewPager.setCurrentItem(adapter.getCount() - 1 + daysForward, (distance < 4));
        }
    }

    @Override
    public void refresh() {
        // Unlike the day view, this also calls refreshAll after reloading.
        adapter.reload();
        adapter.refreshAll();
    }

}
