/*
 * A list adapter that leaves both data and rows to a WidgetPreferenceBaseActivity. Count and items
 * come from the activity's items list, and each row view comes from its createItemView.
 */
package com.sybemex.jiffy;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/** The widget setup list: one row per item of the activity, each drawn by the activity. */
public final class WidgetItemAdapter extends BaseAdapter {
    private final WidgetPreferenceBaseActivity activity;
    private final LayoutInflater inflater;

    public WidgetItemAdapter(WidgetPreferenceBaseActivity activity, LayoutInflater inflater) {
        this.activity = activity;
        this.inflater = inflater;
    }

    @Override
    public int getCount() {
        return activity.items.size();
    }

    @Override
    public Object getItem(int position) {
        return activity.items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is the id, so an item's id changes if the items list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is passed on unchanged, so reusing rows is up to the activity.
        return activity.createItemView(position, convertView, parent);
    }
}
