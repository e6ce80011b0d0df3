package com.sybemex.jiffy;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import com.sybemex.jiffy.adapters.HistoryPagerAdapter;
import com.sybemex.jiffy.views.AgendaDayView;

import java.util.Calendar;

/**
 * One AgendaDayView page per day. The last page is today; the pages before it reach back
 * PAST_DAYS days, as the app's agenda pager does.
 */
public class DayPagerAdapter extends HistoryPagerAdapter {
    static final int PAST_DAYS = 18550;

    private final Context context;
    private final SparseArray<AgendaDayView> pages = new SparseArray<AgendaDayView>();

    public DayPagerAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return PAST_DAYS + 1;
    }

    /** The day page at the position: today for the last one, a day earlier for each before it. */
    Calendar dayAt(int position) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, position - (getCount() - 1));
        return day;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        AgendaDayView page = new AgendaDayView(context);
        page.setDay(dayAt(position));
        container.addView(page);
        pages.put(position, page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
        pages.remove(position);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /** The page shown at the position, or null while it is not instantiated. */
    public AgendaDayView getPageView(int position) {
        return pages.get(position);
    }

    /** Loads the entries of every page that is instantiated again. */
    public void reload() {
        for (int i = 0; i < pages.size(); i++) {
            AgendaDayView page = pages.valueAt(i);
            page.setDay(page.getDay());
        }
    }
}
