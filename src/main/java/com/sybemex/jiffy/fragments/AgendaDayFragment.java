/*
 * Day history view built on a ViewPager whose last page is offset zero from today. A day chosen
 * before the view exists is stored as an offset and applied when onCreateView builds the pager.
 * The pager is passed to the page listener whenever both exist, whether from setPageListener,
 * onCreateView or onStart.
 */
package com.sybemex.jiffy.fragments;

import android.os.Bundle;
import androidx.viewpager.widget.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sybemex.jiffy.DayPagerAdapter;
import com.sybemex.jiffy.R;
import com.sybemex.jiffy.adapters.HistoryPagerAdapter;
import unnamed.CalendarUtils;
import com.sybemex.jiffy.views.PageListener;

import java.util.Calendar;

public class AgendaDayFragment extends HistoryRootFragment {

    private DayPagerAdapter adapter;
    private ViewPager viewPager;
    /**
     * Day offset stored by setSelectedDay while viewPager is null. onCreateView adds it to the
     * last page index and then resets it to zero.
     */
    private int pendingPage = 0;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.activity_agenda, null);

        viewPager = (ViewPager)view.findViewById(R.id.pager);
        adapter = new DayPagerAdapter(getActivity());
        viewPager.setAdapter(adapter);
        viewPager.setOffscreenPageLimit(2);
        // With 100 pages and a pending offset of -3, this opens page 96 without animation.
        viewPager.setCurrentItem(adapter.getCount() - 1 + pendingPage, false);
        pendingPage = 0;
        if (pageListener != null)
            pageListener.setViewPager(viewPager);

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

    @Override
    public ViewPager getViewPager() {
        return viewPager;
    }

    @Override
    public HistoryPagerAdapter getAdapter() {
        return adapter;
    }

    @Override
    public Calendar getSelectedDay() {
        // Needs onCreateView to have run, since viewPager is dereferenced here; reads the day from
        // the current page view.
        return adapter.getPageView(viewPager.getCurrentItem()).getDay();
    }

    @Override
    public void setSelectedDay(Calendar day) {
        int daysForward = CalendarUtils.daysBetween(Calendar.getInstance(), day);
        if (viewPager == null)
            pendingPage = daysForward;
        else {
            pendingPage = 0;
            // Measured against the target page, so the current page must be within 3 of it.
            // With a target of page 99, page 96 gives 3 and animates, and page 95 does not.
            int distance = Math.abs(viewPager.getCurrentItem() - (adapter.getCount() - 1 + daysForward));
            // Only animate the scroll when the target is near
            viewPager.setCurrentItem(adapter.getCount() - 1 + daysForward, (distance < 4));
        }
    }

    @Override
    public void refresh() {
        // Delegates entirely to the adapter's reload.
        adapter.reload();
    }

}
