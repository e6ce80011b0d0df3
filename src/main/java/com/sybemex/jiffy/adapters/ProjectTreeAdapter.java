/*
 * Builds a flat list of non-archived tree items from TimeDataStore. Up to two synthetic rows with
 * negative keys come before them, and taps are passed to an ItemClickListener. Loading is lazy:
 * the list stays empty until the first setVisible(true), and each later hide marks it stale so the
 * next show reloads it. Rows are inflated fresh on every bind and carry a click lambda that reads
 * the listener when tapped.
 */
package com.sybemex.jiffy.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sybemex.jiffy.R;
import com.sybemex.jiffy.data.TimeDataStore;
import com.sybemex.jiffy.data.TimeTreeData;

import java.util.ArrayList;
import java.util.List;

/**
 * The time tree (customers, projects, tasks) as a list, indented by depth. As a picker it first
 * offers "stop all" (key -2) and, with toggle, "toggle the current one" (key -1). A hidden adapter
 * reloads the tree when it is next shown.
 */
public class ProjectTreeAdapter extends BaseAdapter {
    public static final long KEY_TOGGLE = -1L;
    public static final long KEY_STOP_ALL = -2L;

    private final Context context;
    private final CardMode cardMode;
    private final List<TimeTreeData> items = new ArrayList<>();
    private ItemClickListener itemClickListener;
    /**
     * Starts true, so the first setVisible(true) performs the initial load.
     */
    private boolean refreshPending = true;

    public ProjectTreeAdapter(Context context, CardMode cardMode) {
        this.context = context;
        this.cardMode = cardMode;
    }

    public void setItemClickListener(ItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /** Shown, the adapter reloads the tree if it changed hands while hidden; hidden, it waits. */
    public void setVisible(boolean visible) {
        if (!visible) {
            // Any hide marks the list stale, whether or not the data changed.
            refreshPending = true;
        } else if (refreshPending) {
            refreshPending = false;
            reload();
        }
    }

    public boolean needsRefresh() {
        return refreshPending;
    }

    /** A row leaving the screen stops answering taps. */
    public void onMovedToScrapHeap(View view) {
        // A row on the scrap heap no longer reports taps for the item it was last bound to.
        view.setOnClickListener(null);
    }

    private void reload() {
        items.clear();
        // Stop all comes first, then toggle, then the tree. Normal and Selector_with_break get no
        // synthetic rows.
        if (cardMode == CardMode.Selector_with_stop_all || cardMode == CardMode.Selector_with_toggle_and_stop_all) {
            items.add(special(KEY_STOP_ALL));
        }
        if (cardMode == CardMode.Selector_with_toggle_and_stop_all) {
            items.add(special(KEY_TOGGLE));
        }
        for (TimeTreeData item : TimeDataStore.getTreeItems()) {
            // Archived items are left out in every mode.
            if (!item.isArchived()) {
                items.add(item);
            }
        }
        notifyDataSetChanged();
    }

    private static TimeTreeData special(long key) {
        // A synthetic row is a bare TimeTreeData with only its key set, so getView takes its text
        // from the layout or a string resource, never from the item.
        TimeTreeData data = new TimeTreeData();
        data.setKey(key);
        return data;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return items.get(position).getKey();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final TimeTreeData item = items.get(position);
        // convertView is not used, so each call inflates a new row.
        LayoutInflater inflater = LayoutInflater.from(context);
        View view;
        if (item.getKey() == KEY_STOP_ALL) {
            view = inflater.inflate(R.layout.list_item_project_stop_all, parent, false);
        } else {
            view = inflater.inflate(android.R.layout.simple_list_item_1, parent, false);
            TextView text = (TextView) view.findViewById(android.R.id.text1);
            if (item.getKey() == KEY_TOGGLE) {
                text.setText(R.string.toggle_current_label);
            } else {
                text.setText(item.getLabel());
                // The indent is 16 dp times depth plus one. For example, depth 2 at density 2
                // gives 32 * 3 = 96 px of left padding.
                int indent = (int) (16 * context.getResources().getDisplayMetrics().density);
                text.setPadding(indent * (1 + item.getDepth()), text.getPaddingTop(), text.getPaddingRight(), text.getPaddingBottom());
                // Without its own colour, a row keeps the layout's text colour.
                if (item.getColor() != null) {
                    text.setTextColor(item.getColor());
                }
            }
        }
        // The listener is read at tap time, so one set after binding still gets the tap. With none
        // set, the tap is ignored.
        view.setOnClickListener(v -> {
            if (itemClickListener != null) {
                itemClickListener.onDataSelected(item);
            }
        });
        return view;
    }
}
