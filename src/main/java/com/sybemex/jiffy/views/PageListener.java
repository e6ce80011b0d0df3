package com.sybemex.jiffy.views;

import androidx.viewpager.widget.ViewPager;

/**
 * Follows the pages of a history fragment: it is handed the fragment's ViewPager once both exist.
 */
public interface PageListener {
    void setViewPager(ViewPager pager);
}
