/*
 * Loads the entries of one date range from TimeDataStore, once, in the constructor.
 * CalendarComparer.getRange builds the range from the day and unit. The entries are sorted by
 * start time and bound to two-line rows. The owner label and the time format are looked up again
 * each time a row is bound.
 */
package com.sybemex.jiffy.adapters;

import android.content.Context;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sybemex.jiffy.data.TimeData;
import com.sybemex.jiffy.data.TimeDataStore;
import com.sybemex.jiffy.data.TimeTreeData;
import com.sybemex.jiffy.helpers.CalendarComparer;

import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import app.calendar2.RangeUnit;

/**
 * The entries of one period (an agenda day), earliest first. Each row shows the owner and the
 * times the entry ran; a running entry has no end yet. The item is the entry (TimeData).
 */
public class DayAdapter extends BaseAdapter {
    private final Context context;
    private final List<TimeData> entries;

    public DayAdapter(Context context, Calendar day, RangeUnit unit) {
        this.context = context;
        // The list is fetched only here, so store changes made later reach the screen only through
        // a new adapter.
        this.entries = TimeDataStore.getTimes(CalendarComparer.getRange(day, unit));
        Collections.sort(entries, new Comparator<TimeData>() {
            @Override
            public int compare(TimeData a, TimeData b) {
                // Long.compare avoids the overflow that subtracting two millisecond values could
                // cause. Entries that start at the same time keep their store order, because
                // Collections.sort is stable.
                return Long.compare(a.getStartTime(), b.getStartTime());
            }
        });
    }

    @Override
    public int getCount() {
        return entries.size();
    }

    @Override
    public TimeData getItem(int position) {
        return entries.get(position);
    }

    @Override
    public long getItemId(int position) {
        return entries.get(position).getKey();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused; only a new one is inflated.
        View row = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false);
        TimeData entry = getItem(position);
        TimeTreeData owner = TimeDataStore.getTimeTree(entry.getParentId());
        ((TextView) row.findViewById(android.R.id.text1)).setText(owner == null ? "" : owner.getLabel());
        java.text.DateFormat timeFormat = DateFormat.getTimeFormat(context);
        String start = timeFormat.format(new java.util.Date(entry.getStartTime()));
        // A running entry has no end to format, so the text stops after the dash, as in "9:00 – ".
        String end = entry.isRunning() ? "" : timeFormat.format(new java.util.Date(entry.getEndTime()));
        ((TextView) row.findViewById(android.R.id.text2)).setText(start + " – " + end);
        return row;
    }
}
