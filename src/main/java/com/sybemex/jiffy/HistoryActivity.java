/*
 * Hosts the history screen, with a range spinner in the action bar that switches the content area
 * between a week-history fragment (spinner position 0) and an agenda day fragment (position 1). A
 * single `calendar` field carries the selected day from one fragment to the other. The spinner
 * position and the selected day are saved to the instance state and restored from it. Clicking a
 * list row either opens a dialog for the day's work time (row 0) or opens the time editor for that
 * entry. A chosen work time comes back through `overrideWorkTime`, which stores or removes a
 * per-day override and rebuilds the shared work-time state.
 */
package com.sybemex.jiffy;

import android.annotation.TargetApi;
import android.app.ActivityOptions;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Spinner;
import android.widget.TextView;

import com.sybemex.jiffy.data.OverrideWorkTime;
import com.sybemex.jiffy.data.TimeData;
import com.sybemex.jiffy.data.TimeDataStore;
import com.sybemex.jiffy.data.WorkTime;
import com.sybemex.jiffy.dialogs.OverrideListener;
import com.sybemex.jiffy.dialogs.WorkTimePickerDialog;
import com.sybemex.jiffy.fragments.AgendaDayFragment;
import com.sybemex.jiffy.fragments.HistoryRootFragment;
import com.sybemex.jiffy.fragments.HistoryWeekFragment;
import com.sybemex.jiffy.helpers.CalendarComparer;
import com.sybemex.jiffy.helpers.RangeUnit;
import com.sybemex.jiffy.purchase.PurchaseRequestListener;
import com.sybemex.jiffy.views.PageChangeListener;
import com.sybemex.jiffy.views.RangeController;
import com.sybemex.jiffy.views.WeekSelectListener;

import java.util.Calendar;
import java.util.List;

public class HistoryActivity extends JiffyActivity implements AdapterView.OnItemClickListener, OverrideListener, PurchaseRequestListener, WeekSelectListener, PageChangeListener
{
	/**
	 * The fragment shown in `history_fragment_holder`; most menu, click and refresh paths
	 * dereference it, so it must be set before they run.
	 */
	HistoryRootFragment currentFragment;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_history);

		getActionBar().setDisplayHomeAsUpEnabled(true);
		getActionBar().setDisplayShowTitleEnabled(false);
		getActionBar().setCustomView(R.layout.range_spinner);
		getActionBar().setDisplayShowCustomEnabled(true);

		rangeSpinner = (Spinner)getActionBar().getCustomView().findViewById(R.id.rangeSpinner);
		rangeIndicatorView = (ViewGroup)LayoutInflater.from(this).inflate(R.layout.range_indicator, null);

		// The same controller is later handed to each fragment as its page listener, in
		// `showAgenda`, `showHistory` and `onCreateOptionsMenu`.
		rangeController = new RangeController(this, rangeSpinner, rangeIndicatorView, this);

		rangeAdapter = new HistoryRangeAdapter(this);
		rangeSpinner.setAdapter(rangeAdapter);
		rangeSpinner.setOnItemSelectedListener(new RangeSelectedListener(this));

		// After recreation the FragmentManager has already restored the fragments, so only the
		// reference is found again by the tag matching the saved position; any value other than 0
		// or 1 leaves `currentFragment` null.
		if (savedInstanceState != null)
		{
			FragmentManager fragmentManager = getFragmentManager();
			switch(savedInstanceState.getInt("navigation"))
			{
			case 0:
				currentFragment = (HistoryRootFragment)fragmentManager.findFragmentByTag("fragment:history");
				break;

			case 1:
				currentFragment = (HistoryRootFragment)fragmentManager.findFragmentByTag("fragment:agenda");
				break;

			default:
				break;
			}
		}
		else
		{
			// First launch: shows the week history at `calendar`, which is still the current time.
			showHistory();
		}

		applyContentForeground();
		getWindow().setBackgroundDrawable(null);
	}

	Spinner rangeSpinner;

	ViewGroup rangeIndicatorView;
	private RangeController rangeController;
	private HistoryRangeAdapter rangeAdapter;
	TextView titleView;
	TextView subtitleView;

	TextView startLabel;
	TextView endLabel;

	/**
	 * -1 matches no position, so the first call with 0 or 1 always gets past the check in
	 * `selectNavigation`.
	 */
	private int selectedNavigation = -1;

	/**
	 * Index 1 shows the agenda and any other index shows the history; repeating the current index
	 * does nothing.
	 */
	protected void selectNavigation(int index)
	{
		if(selectedNavigation != index)
		{
			selectedNavigation = index;

			// Unless a day was picked through `onCalendarChanged`, the outgoing fragment's
			// selected day is copied, so the next fragment opens on the same day.
			if(!calendarSelected && currentFragment != null)
			{
				calendar = currentFragment.getSelectedDay();
			}

			if(index == 1)
			{
				showAgenda();
			}
			else
			{
				showHistory();
			}
		}
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState)
	{
		calendar = (Calendar)savedInstanceState.getSerializable("currentCalendar");
		// Set before the spinner selection so that a later `selectNavigation` with this same index
		// is a no-op.
		selectedNavigation = savedInstanceState.getInt("navigation");
		rangeSpinner.setSelection(savedInstanceState.getInt("navigation"));

		super.onRestoreInstanceState(savedInstanceState);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);
		outState.putInt("navigation", rangeSpinner.getSelectedItemPosition());
		// `currentCalendar` reads from `currentFragment`, so this needs a fragment to be attached.
		outState.putSerializable("currentCalendar", currentCalendar());
	}

	private TimesUpdatedReceiver timesUpdatedReceiver = new TimesUpdatedReceiver(this);

	@Override
	protected void onStart()
	{
		super.onStart();
		// Registered in `onStart` and unregistered in `onStop`, so the receiver only runs while
		// the screen is started.
		registerReceiver(timesUpdatedReceiver, new IntentFilter("com.sybemex.intent.jiffy.TimesUpdated"));
	}

	@Override
	protected void onResume()
	{
		// Reloads the fragment each time the screen returns, so it shows times that changed while
		// it was hidden.
		if (currentFragment != null)
		{
			currentFragment.refresh();
		}
		super.onResume();
	}

	@Override
	protected void onStop()
	{
		super.onStop();
		unregisterReceiver(timesUpdatedReceiver);
	}

	private MenuItem toCurrentItem;

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		getMenuInflater().inflate(R.menu.historymenu, menu);
		menu.findItem(R.id.menu_pager_fader).setVisible(false);

		toCurrentItem = menu.findItem(R.id.menu_to_current);
		if(currentFragment != null)
		{
			// The fragment may exist before the menu does, so the listener is wired here too, and
			// the to-current item's visibility is set from the pager's current page.
			currentFragment.setPageListener(rangeController);
			onPageChanged(currentFragment.getViewPager().getCurrentItem());
		}

		return super.onCreateOptionsMenu(menu);
	}

	private Calendar currentCalendar()
	{
		return currentFragment.getSelectedDay();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		boolean handled = true;

		switch (item.getItemId())
		{
		case android.R.id.home:
			// Calls the base back handling directly, so Up leaves the screen even when
			// `calendarSelected` is set.
			super.onBackPressed();
			break;

		case R.id.menu_to_current: {
			currentFragment.setSelectedDay(Calendar.getInstance());
		} break;

		default:handled = super.onOptionsItemSelected(item);
			break;
		}

		return handled;
	}

	/**
	 * Set when a day was picked from the week view; `selectNavigation` then keeps `calendar`
	 * instead of reading the fragment, and Back returns to position 0 instead of leaving.
	 */
	private boolean calendarSelected = false;
	private Calendar calendar = Calendar.getInstance();

	@Override
	public void onCalendarChanged(Calendar cal)
	{
		calendarSelected = true;
		calendar = cal;
		// Moves the spinner to the agenda position.
		rangeSpinner.setSelection(1);
	}

	@Override
	public void onBackPressed()
	{
		if(calendarSelected) {
			rangeSpinner.setSelection(0);
			calendarSelected = false;
		}
		else
		{
			super.onBackPressed();
		}
	}

	@Override
	public void onPurchaseRequested()
	{
		// The history screen finishes before the purchase screen starts, so leaving the purchase
		// screen does not return here.
		finish();
		startActivity(new Intent(this, PurchaseActivity.class));
	}

	private void showAgenda()
	{
		// Runs only when the agenda is not already shown; it reuses a fragment still registered
		// under the tag, otherwise it creates a new one.
		if(currentFragment == null || !(currentFragment instanceof AgendaDayFragment))
		{
			FragmentManager fragmentManager = getFragmentManager();
			currentFragment = (HistoryRootFragment)fragmentManager.findFragmentByTag("fragment:agenda");
			FragmentTransaction transaction = fragmentManager.beginTransaction();

			if(currentFragment == null)
			{
				currentFragment = new AgendaDayFragment();
			}

			transaction.replace(R.id.history_fragment_holder, currentFragment, "fragment:agenda");

			// Back does not undo this swap; `onBackPressed` switches the view through the spinner
			// instead.
			transaction.disallowAddToBackStack();

			transaction.commit();
			// The commit is asynchronous, but the listener and the day are set directly on the
			// fragment object right away.
			if(rangeController != null)
			{
				currentFragment.setPageListener(rangeController);
			}

			currentFragment.setSelectedDay(calendar);
			Log.d("Set Agenda Calendar", DateFormat.getLongDateFormat(this).format(calendar.getTime()));
		}
	}
	/**
	 * Same steps as `showAgenda`, using the history tag and a `HistoryWeekFragment`.
	 */
	private void showHistory()
	{
		if(currentFragment == null || !(currentFragment instanceof HistoryWeekFragment))
		{
			FragmentManager fragmentManager = getFragmentManager();
			currentFragment = (HistoryRootFragment)fragmentManager.findFragmentByTag("fragment:history");
			FragmentTransaction transaction = fragmentManager.beginTransaction();

			if(currentFragment == null)
			{
				currentFragment = new HistoryWeekFragment();
			}

			transaction.replace(R.id.history_fragment_holder, currentFragment, "fragment:history");

			transaction.commit();
			if(rangeController != null)
			{
				currentFragment.setPageListener(rangeController);
			}

			currentFragment.setSelectedDay(calendar);
			Log.d("Set History Calendar", DateFormat.getLongDateFormat(this).format(calendar.getTime()));
		}
	}

	@TargetApi(16)
	@Override
	public void onItemClick(AdapterView<?> parent, final View view, final int position, long id)
	{
		// Row 0 opens the work-time picker, preset to the day's work time computed with that day's
		// stored overrides.
		if(position == 0)
		{
			FragmentManager fragmentManager = getFragmentManager();
			WorkTimePickerDialog dialog = new WorkTimePickerDialog();

			Calendar cal = currentFragment.getSelectedDay();
			List<OverrideWorkTime> timeOverrides = TimeDataStore.getOverrideWorkTimes(CalendarComparer.getRange(cal, RangeUnit.Day));

			dialog.setDuration(JiffyApplication.getWorkTimeState().getWorkTime(cal, timeOverrides).getDurationMillis());

			dialog.show(fragmentManager, "workTimePickerDialog");
		}
		else
		{
			// Any other row holds a `TimeData` entry, which is passed to the editor in "edit"
			// mode.
			final TimeData time = (TimeData)parent.getItemAtPosition(position);
			final Intent intent = new Intent(HistoryActivity.this, EditTimeActivity.class);

			intent.putExtra("time", time);
			intent.putExtra("mode", "edit");

			// On API 16 and above the editor scales up from the clicked row's bounds;
			// `@TargetApi(16)` covers this guarded call.
			if (Build.VERSION.SDK_INT >= 16) {
				final ActivityOptions animation = ActivityOptions.makeScaleUpAnimation(view, 
						view.getLeft(), 
						view.getTop(), 
						view.getWidth(), 
						view.getHeight());
				startActivity(intent, animation.toBundle());

			} else {
				startActivity(intent);
			}
		}
	}

	@Override
	public void overrideWorkTime(long ms)
	{
		Calendar cal = currentCalendar();
		// The base work time is computed with no override list, then compared with the requested
		// value. For example, choosing the same duration as the base deletes the stored override
		// instead of saving an identical one.
		WorkTime workTime = JiffyApplication.getWorkTimeState().getWorkTime(cal, null);
		OverrideWorkTime time = new OverrideWorkTime(cal, ms);

		if(workTime.getDurationMillis() == time.getDurationMillis())
		{
			TimeDataStore.deleteOverrideWorkTime(time);
		}
		else
		{
			TimeDataStore.saveOverrideWorkTime(time);
		}
		// Rebuilds the shared work-time state so `getWorkTimeState` reflects the change before the
		// fragment refreshes.
		JiffyApplication.instance.initWorkTimeState();

		currentFragment.refresh();
	}

	@Override
	public void onPageChanged(int position)
	{
		// This can run before the menu or the fragment's adapter exist, hence the null checks.
		if(toCurrentItem != null && currentFragment != null && currentFragment.getAdapter() != null)
		{
			// The to-current item is hidden only when `position` equals the adapter's `a()` minus
			// one.
			toCurrentItem.setVisible(position != currentFragment.getAdapter().a()-1);
		}
	}
}
