package com.sybemex.jiffy.adapters;

import androidx.viewpager.widget.PagerAdapter;

/**
 * The pages of a history fragment (days or weeks), the last of which is the current one.
 */
public abstract class HistoryPagerAdapter extends PagerAdapter {
}
