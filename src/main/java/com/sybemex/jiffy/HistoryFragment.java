/*
 * Shows a history screen: a toolbar spinner picks the navigation entry, a child pager fragment
 * registered under the tag "fragment:history" holds the entries, and a hand-built date header
 * receives the pager's page changes. onViewCreated wires the spinner and header, then calls
 * showHistoryContent to attach the content. A picked day is stored in selectedTime with
 * pendingSelection set, then scrolled to either at once or by the spinner's listener after the
 * spinner moves to position INITIAL_INDEX + 1. Clicking an entry opens its edit screen with a
 * shared-element transition, and resuming or picking a time reloads the content.
 */
package com.sybemex.jiffy;

import androidx.fragment.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import app.model3.RoomTimeEntry;

import java.time.ZonedDateTime;

import app.dialog.TimeSelectedCallback;

import app.ui2.HistoryAdapter;
import app.ui2.AnalyticsFragment;

import app.projectpage.AgendaBaseFragment;
import unnamed.HistoryPagerFragment;

import app.timegrid.DateHeaderView;
import app.timegrid.DaySelectListener;
import app.timegrid.PageChangeRelay;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.content.ContextCompat;

import app.args.EditTimeEntryRoute;

import app.time.Clock;

public class HistoryFragment extends AnalyticsFragment
    implements DaySelectListener, AdapterView.OnItemClickListener, TimeSelectedCallback
{
    public Spinner rangeSpinner;

    public AgendaBaseFragment historyContent;
    public DateHeaderView rangeIndicator;
    /**
     * Starts at the current time, so the first showHistoryContent scrolls the content to now.
     */
    public ZonedDateTime selectedTime;
    // Whether a date has been selected this session
    public boolean pendingSelection;
    public ViewGroup rangeIndicatorView;
    public static final int INITIAL_INDEX = 0;
    /**
     * Starts at -1, which no spinner position can equal, so the first selection the spinner
     * reports always counts as a change.
     */
    public int selectedIndex;

    public HistoryFragment()
    {
        pendingSelection = false;
        selectedTime = Clock.getZonedDateTime();

        selectedIndex = -1;
    }

    @Override
    public final void onAttach(Context context)
    {
        super.onAttach(context);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater,
                        ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.history_wrapper_fragment, viewGroup, false);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId()) {

            // After scrolling, this case falls through to the home case and returns true, marking
            // the item as handled.
            case R.id.menu_to_current:

                historyContent.scrollToDate(Clock.getZonedDateTime());

            case android.R.id.home:
                return true;
            default:
                break;

        }
        return false;
    }

    /**
     * Refreshes the history content
     */
    @Override
    public final void onResume()
    {
        // Skips the refresh when no content fragment has been attached yet.
        if (historyContent != null) {
            historyContent.refresh();
        }
        super.onResume();
    }

    @Override
    public final void onStart()
    {
        super.onStart();
    }

    @Override
    public final void onStop()
    {
        super.onStop();
    }

    /**
     * Setup the globally reused elements
     */
    @Override
    public final void onViewCreated(View view, Bundle bundle)
    {
        Toolbar toolbar = view.findViewById(R.id.toolbar);
        rangeSpinner = toolbar.findViewById(R.id.rangeSpinner);
        toolbar.setBackgroundResource(R.color.color_surface);

        // Inflated with a null parent, so these views are not attached to any layout here; only
        // the header below holds them.
        rangeIndicatorView = (ViewGroup) LayoutInflater.from(getContext())
            .inflate(R.layout.range_indicator, null);
        DateHeaderView indicator = new DateHeaderView(getContext());
        indicator.adapter = null;
        indicator.pageChangeListener = new PageChangeRelay(indicator);
        indicator.spinner = rangeSpinner;
        indicator.primaryView = (TextView) rangeIndicatorView.findViewById(R.id.fromYearText);
        indicator.titleView = (TextView) rangeIndicatorView.findViewById(R.id.fromDateText);
        indicator.secondaryView = (TextView) rangeIndicatorView.findViewById(R.id.toDateText);
        indicator.tertiaryView = (TextView) rangeIndicatorView.findViewById(R.id.toYearText);
        indicator.divider = rangeIndicatorView.findViewById(R.id.toDateWrapper);
        // The header starts with empty text and the second date hidden until the pager reports a
        // page.
        indicator.primaryView.setText("");
        indicator.titleView.setText("");
        indicator.divider.setVisibility(View.GONE);
        // Assigned before showHistoryContent runs, so the content gets this header as its pager
        // listener.
        rangeIndicator = indicator;
        HistoryAdapter adapter = new HistoryAdapter(this);
        rangeSpinner.setAdapter(adapter);
        rangeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View selected, int position, long id) {
                // Only a change of the navigation entry rebuilds the content; a picked day is
                // then scrolled to.
                if (selectedIndex != position) {
                    selectedIndex = position;
                    showHistoryContent();
                }
                if (pendingSelection) {
                    pendingSelection = false;
                    historyContent.scrollToDate(selectedTime);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        showHistoryContent();
    }

    @Override
    public final void onDaySelected(ZonedDateTime day)
    {
        pendingSelection = true;
        this.selectedTime = day;
        // Position INITIAL_INDEX + 1 is the entry that day picks use. If the spinner is already
        // there, no selection event will follow, so the scroll happens here. Otherwise
        // setSelection lets the spinner's listener scroll, because pendingSelection is still true.
        if (rangeSpinner.getSelectedItemPosition() == INITIAL_INDEX + 1) {
            pendingSelection = false;
            historyContent.scrollToDate(day);
        } else {
            rangeSpinner.setSelection(INITIAL_INDEX + 1);
        }
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int position, long id)
    {
        FragmentActivity activity = getActivity();
        // Items in the clicked list are cast to RoomTimeEntry, so the list must hold only that
        // type.
        RoomTimeEntry entry = (RoomTimeEntry) adapterView.getItemAtPosition(position);
        Intent i = new EditTimeEntryRoute(entry, 2, "History").createIntent(activity);
        // The clicked row becomes the shared element named "header" in the edit screen's enter
        // transition.
        ActivityOptionsCompat options =
            ActivityOptionsCompat.makeSceneTransitionAnimation(activity, view, "header");
        ContextCompat.startActivity(activity, i, options.toBundle());
    }


    /**
     * Refreshes the history content after a time has been selected
     */
    @Override
    public final void onTimeSelected(long millis)
    {

        // The millis value is not used; any chosen time reloads the whole content.
        this.historyContent.refresh();


    }

    public final void showHistoryContent()
    {

        AgendaBaseFragment fragment = this.historyContent;
        // Once the content is a HistoryPagerFragment this method does nothing. A later spinner
        // change therefore keeps the same fragment, and only the scroll in the listener takes
        // effect.
        if (fragment == null || !(fragment instanceof HistoryPagerFragment)) {


            FragmentManager localFragmentManager = getChildFragmentManager();
            // Reuses a fragment already registered under the tag, for example one the child
            // manager kept across recreation, before creating a new one.
            historyContent =
                (AgendaBaseFragment) localFragmentManager.findFragmentByTag("fragment:history");


            FragmentTransaction localFragmentTransaction = localFragmentManager.beginTransaction();


            if (historyContent == null) {
                historyContent = new HistoryPagerFragment();
            }


            localFragmentTransaction.replace(R.id.mainHistoryContent,
                historyContent,
                "fragment:history");


            // commit is asynchronous, so the fragment may not be added yet when setPagerListener
            // and scrollToDate are called below.
            localFragmentTransaction.commit();


            // Null only if this runs before onViewCreated has built the header.
            if (rangeIndicator != null) {
                historyContent.setPagerListener(rangeIndicator);

            }


            historyContent.scrollToDate(selectedTime);


            selectedTime.toString();
        }

    }

}
