/*
 * Forwards a click on one row as an item click: for the position fixed at construction, it binds
 * the adapter to a new ListView and calls the fragment's current activity as an
 * AdapterView.OnItemClickListener, with that view, the position and id 0. A ClassCastException
 * follows if that activity does not implement the interface.
 */
package com.sybemex.jiffy.preferences;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.fragment.app.FragmentActivity;

import app.ui.AdjustmentsAdapter;

/* Forwards a row click to the hosting activity's item click handler. */
public final class AdapterRowClickListener implements View.OnClickListener {
   public final FragmentActivity activity;
   public final AdjustmentsAdapter adapter;
   public final HourlyBalancePreferenceList.HourlyBalanceFragment fragment;
   public final int position;

   public AdapterRowClickListener(HourlyBalancePreferenceList.HourlyBalanceFragment fragment, FragmentActivity activity, AdjustmentsAdapter adapter, int position) {
      this.fragment = fragment;
      this.activity = activity;
      this.adapter = adapter;
      this.position = position;
   }

   @Override
   public final void onClick(View view) {
      // The ListView only gives the handler a parent whose adapter is this one; it is never added
      // to a layout.
      ListView listView = new ListView(this.activity);
      listView.setAdapter(this.adapter);
      ((AdapterView.OnItemClickListener)this.fragment.getActivity()).onItemClick(listView, view, this.position, 0L);
   }
}
