/*
 * Abstract base for pager-based history screens. It stores the page listener and requires
 * subclasses to expose their pager and adapter, move to or report a selected day, and reload their
 * data.
 */
package com.sybemex.jiffy.fragments;

import androidx.viewpager.widget.ViewPager;

import com.sybemex.jiffy.JiffyFragment;
import com.sybemex.jiffy.adapters.HistoryPagerAdapter;
import com.sybemex.jiffy.views.PageListener;

import java.util.Calendar;

public abstract class HistoryRootFragment extends JiffyFragment {

    protected PageListener pageListener;

    public void setPageListener(PageListener listener) {
        pageListener = listener;
    }

    public abstract void setSelectedDay(Calendar day);

    public abstract ViewPager getViewPager();

    public abstract HistoryPagerAdapter getAdapter();

    public abstract Calendar getSelectedDay();

    public abstract void refresh();

}
