/*
 * Forwards a click on a row view to the hosting activity's item-click handling, as if the row had
 * been tapped in a list backed by the given adapter.
 */
package com.sybemex.jiffy.preferences;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.fragment.app.FragmentActivity;
import unnamed.HistoryListAdapter;

public final class ItemClickProxy implements View.OnClickListener {
    public final HistoryListAdapter adapter;
    public final HourlyBalancePreferenceList.HourlyBalanceFragment owner;
    public final FragmentActivity context;

    public final int position;

    public ItemClickProxy(HourlyBalancePreferenceList.HourlyBalanceFragment owner, FragmentActivity context, HistoryListAdapter adapter, int position) {
        this.owner = owner;
        this.context = context;
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        ListView listView = new ListView(context);
        listView.setAdapter(adapter);
        ((AdapterView.OnItemClickListener) owner.requireActivity()).onItemClick(listView, view, position, 0L);
        listView.setAdapter(null);
    }
}
