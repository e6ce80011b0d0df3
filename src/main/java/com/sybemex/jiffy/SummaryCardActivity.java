/*
 * Shows a pager of summary card group views for a chosen range unit, with an action-bar spinner
 * for picking Day, Week, Month, Year or a custom range. Range changes go through changeRange or
 * onCustomRangeSelected, which reset the pager adapter's range, move the pager and refresh both
 * adapters. Tapping a totals card opens another instance of this activity for that tree node,
 * passing the unit, page and viewed calendar as extras. onCreate reads those extras back and
 * builds the title bar from the node's ancestor chain. The time-data receiver is registered only
 * while the activity is resumed.
 */
package com.sybemex.jiffy;

import android.app.AlertDialog;
import android.app.FragmentManager;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.os.Bundle;
import androidx.core.app.NavUtils;
import androidx.viewpager.widget.ViewPager;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.AdapterView;
import android.widget.Spinner;
import android.widget.TextView;

import com.sybemex.jiffy.broadcast.BroadcastIntents;
import com.sybemex.jiffy.cards.CardSource;
import com.sybemex.jiffy.cards.SummaryCard;
import com.sybemex.jiffy.cards.SummaryCardDetailsTotals;
import com.sybemex.jiffy.data.TimeDataStore;
import com.sybemex.jiffy.data.TimeTreeData;
import com.sybemex.jiffy.dialogs.CustomRangeListener;
import com.sybemex.jiffy.dialogs.CustomRangeSelectorDialog;
import com.sybemex.jiffy.purchase.PurchaseListener;
import com.sybemex.jiffy.helpers.CalendarComparer;
import com.sybemex.jiffy.helpers.CalendarUtils;
import com.sybemex.jiffy.helpers.Exporter;
import com.sybemex.jiffy.helpers.Range;
import com.sybemex.jiffy.helpers.RangeUnit;
import com.sybemex.jiffy.helpers.TypefaceHelper;
import com.sybemex.jiffy.views.SummaryCardGroupView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

public class SummaryCardActivity extends JiffyActivity implements AdapterView.OnItemSelectedListener, CardSource, CustomRangeListener, PurchaseListener {
	SummaryCardPagerAdapter pagerAdapter;
	ViewPager pager;
	View rangeIndicator;
	TextView fromYearText;
	TextView fromDateText;
	TextView toDateText;
	TextView toYearText;
	Spinner rangeSpinner;
	/**
	 * Lets onItemSelected skip the first selection event; set once and never cleared.
	 */
	private boolean spinnerInitialized;
	/**
	 * Active range unit. changeRange reads it as the old unit before overwriting it, and
	 * onSaveInstanceState saves it by name.
	 */
	private RangeUnit rangeType;
	private RangeSpinnerAdapter rangeAdapter;
	/**
	 * Set only by onCustomRangeSelected or state restore, and saved with the instance state even
	 * when the unit is not Custom.
	 */
	private Range customRange;
	/**
	 * Non-null only during the extras branch of onCreate, so getCurrentCalendar uses the caller's
	 * calendar before any page view exists.
	 */
	private Calendar startCalendar;
	/**
	 * Registered in onResume and unregistered in onPause, so those two calls must stay paired.
	 */
	private BroadcastReceiver timeChangeReceiver = new TimeTreeChangeReceiver(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getActionBar().setDisplayHomeAsUpEnabled(true);

		setContentView(R.layout.activity_summary_cards);
		// Default unit from preferences; the extras or saved-state branches below replace it.
		rangeType = AppPreferences.getSelectedRange();

		// Initialize pager
		pager = (ViewPager) findViewById(R.id.pager);
		pagerAdapter = new SummaryCardPagerAdapter(this);
		pager.setAdapter(pagerAdapter);
		pager.setOffscreenPageLimit(2);

		// Initialize range spinner and range indicator.
		getActionBar().setDisplayShowTitleEnabled(false);
		getActionBar().setCustomView(R.layout.range_spinner);
		getActionBar().setDisplayShowCustomEnabled(true);
		rangeSpinner = (Spinner) getActionBar().getCustomView().findViewById(R.id.rangeSpinner);
		rangeIndicator = LayoutInflater.from(this).inflate(R.layout.range_indicator, null);
		TypefaceHelper.applyTypeface((ViewGroup) rangeIndicator, JiffyApplication.robotoLight);
		fromYearText = (TextView) rangeIndicator.findViewById(R.id.fromYearText);
		fromDateText = (TextView) rangeIndicator.findViewById(R.id.fromDateText);
		toDateText = (TextView) rangeIndicator.findViewById(R.id.toDateText);
		toYearText = (TextView) rangeIndicator.findViewById(R.id.toYearText);

		rangeAdapter = new RangeSpinnerAdapter(this);
		rangeSpinner.setAdapter(rangeAdapter);
		rangeSpinner.setOnItemSelectedListener(this);

		// Handle intents and saved state
		if (getIntent() != null && getIntent().getExtras() != null) {
			// These extras are written by onSummaryCardClicked and the keys must match. The unit
			// arrives as an ordinal, so reordering RangeUnit would change its meaning.
			TimeTreeData parent = getIntent().getExtras().getParcelable("timeTreeData");
			Range range = (Range) getIntent().getExtras().getParcelable("range");
			RangeUnit ranges = RangeUnit.values()[getIntent().getExtras().getInt("ranges")];
			int page = getIntent().getExtras().getInt("page");
			pagerAdapter.setParent(parent);
			pagerAdapter.setRange(ranges, range);
			startCalendar = (Calendar) getIntent().getExtras().getSerializable("currentCalendar");
			rangeType = ranges;
			if (ranges == RangeUnit.Custom)
				onCustomRangeSelected(range);
			else
				changeRange(ranges);
			// Cleared so later calls take the calendar from the current page view.
			startCalendar = null;

			// Replaces the page chosen by changeRange with the caller's page index.
			pager.setCurrentItem(page);

			// Collect the chain of ancestors, top level first.
			List<TimeTreeData> ancestors = new ArrayList<TimeTreeData>();
			// Walks up through TimeDataStore.getParent until a node has no parent key, then
			// reverses the list. A task under a project under a customer gives [customer, project,
			// task] and picks the task stub; depths other than 1 to 3 inflate no title.
			ancestors.add(parent);
			while (parent.getParentKey() != null) {
				TimeTreeData grandParent = TimeDataStore.getParent(parent);
				ancestors.add(grandParent);
				parent = grandParent;
			}
			Collections.reverse(ancestors);

			// Show title bar for only customer.
			if (ancestors.size() == 1) {
				View currentView = ((ViewStub) findViewById(R.id.stubTitleCustomer)).inflate();
				TypefaceHelper.applyTypeface((ViewGroup) currentView, JiffyApplication.robotoLight);
				TextView firstLevelTitle = (TextView) findViewById(R.id.firstLevelTitle);
				View colorBlob = findViewById(R.id.colorBlob);
				TimeTreeData data = ancestors.get(0);
				firstLevelTitle.setText(data.getLabel());
				colorBlob.setBackgroundColor(data.getColor());
			}
			// Show title bar for customer and project.
			if (ancestors.size() == 2) {
				View currentView = ((ViewStub) findViewById(R.id.stubTitleProject)).inflate();
				TypefaceHelper.applyTypeface((ViewGroup) currentView, JiffyApplication.robotoLight);
				TextView firstLevelTitle = (TextView) findViewById(R.id.companyName);
				TextView projectName = (TextView) findViewById(R.id.projectName);
				View colorBlob = findViewById(R.id.colorBlob);
				TimeTreeData data = ancestors.get(0);
				firstLevelTitle.setText(data.getLabel());
				TimeTreeData data2 = ancestors.get(1);
				projectName.setText(data2.getLabel());
				// In each title variant the color blob takes the deepest node's color.
				colorBlob.setBackgroundColor(data2.getColor());
			}
			// Show title bar for customer, project and task.
			if (ancestors.size() == 3) {
				View currentView = ((ViewStub) findViewById(R.id.stubTitleTask)).inflate();
				TypefaceHelper.applyTypeface((ViewGroup) currentView, JiffyApplication.robotoLight);
				TextView firstLevelTitle = (TextView) findViewById(R.id.companyName);
				TextView secondLevelTitle = (TextView) findViewById(R.id.projectName);
				TextView task = (TextView) findViewById(R.id.taskName);
				View colorBlob = findViewById(R.id.colorBlob);
				TimeTreeData data = ancestors.get(0);
				firstLevelTitle.setText(data.getLabel());
				TimeTreeData data2 = ancestors.get(1);
				secondLevelTitle.setText(data2.getLabel());
				TimeTreeData data3 = ancestors.get(2);
				task.setText(data3.getLabel());
				colorBlob.setBackgroundColor(data3.getColor());
			}

		} else if (savedInstanceState != null) {
			// Reached only without extras, so the parent is always null on this path.
			int page = savedInstanceState.getInt("page");
			pagerAdapter.setParent((TimeTreeData) null);
			// valueOf reads back the name written in onSaveInstanceState.
			rangeType = RangeUnit.valueOf(savedInstanceState.getString("rangeEnum"));
			customRange = savedInstanceState.getParcelable("range");
			pagerAdapter.setRange(rangeType, customRange);
			pager.setCurrentItem(page);
		} else {
			pagerAdapter.setParent((TimeTreeData) null);
			pagerAdapter.setRange(rangeType, null);
			// A fresh start opens on the last page, the same page menu_to_current jumps to.
			pager.setCurrentItem(pagerAdapter.getPageCount() - 1);
		}
		rangeAdapter.setPager(pager);

		getWindow().setBackgroundDrawableResource(R.color.page_background_cards);
		applyContentForeground();
	}

	@Override
	protected void onResume() {
		super.onResume();
		this.registerReceiver(timeChangeReceiver, BroadcastIntents.TIME_DATA_CHANGED);
	}

	@Override
	protected void onPause() {
		super.onPause();
		this.unregisterReceiver(timeChangeReceiver);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// customRange may be null; it is stored as it is and handed back to setRange on restore.
		outState.putInt("page", pager.getCurrentItem());
		outState.putString("rangeEnum", rangeType.toString());
		outState.putParcelable("range", customRange);
		super.onSaveInstanceState(outState);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.summarymenu, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean consumed = true;
		switch (item.getItemId()) {
		case android.R.id.home:
			NavUtils.navigateUpFromSameTask(this);
			break;
		case R.id.menu_to_current:
			// Animates only when fewer than 4 pages away. From page 10 with last page 12 it
			// scrolls smoothly; from page 3 it jumps.
			int currentPage = pager.getCurrentItem();
			int lastPage = pagerAdapter.getPageCount() - 1;
			boolean smooth = Math.abs(currentPage - lastPage) < 4;
			pager.setCurrentItem(lastPage, smooth);
			rangeAdapter.refresh();
			break;
		case R.id.menu_export:
			// getCurrentRange yields null when the adapter holds no group view for the current
			// page.
			Exporter.export(this, getCurrentRange());
			break;
		case R.id.menu_top_level:
			showGroupByDialog();
			break;
		default:
			consumed = super.onOptionsItemSelected(item);
			break;
		}
		return consumed;
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		overridePendingTransition(0, 0);
	}

	/**
	 * Prefers startCalendar, then the current page view's calendar, then now. It always returns a
	 * clone, so changeRange can move it to a period start without altering the source.
	 */
	private Calendar getCurrentCalendar() {
		Calendar currentCalendar = null;
		if (startCalendar != null)
			currentCalendar = (Calendar) startCalendar.clone();
		else {
			SummaryCardGroupView fragment = pagerAdapter.getGroupView(pager.getCurrentItem());
			if (fragment != null)
				currentCalendar = (Calendar) fragment.getCalendar().clone();
			else
				currentCalendar = Calendar.getInstance();
		}
		return currentCalendar;
	}

	private Range getCurrentRange() {
		SummaryCardGroupView fragment = pagerAdapter.getGroupView(pager.getCurrentItem());
		Range range = null;
		if (fragment != null)
			range = fragment.getRange();
		return range;
	}

	private Range calculateRange(RangeUnit newRange) {
		Calendar newCalendar = getCurrentCalendar();
		Calendar instance = Calendar.getInstance();
		if (!CalendarComparer.isSamePeriod(newCalendar, instance, rangeType))
			switch (rangeType) {
			case Week:
				CalendarUtils.setToStartOfWeek(newCalendar);
				break;
			case Month:
				newCalendar.set(Calendar.DAY_OF_MONTH, 1);
				break;
			case Year:
				newCalendar.set(Calendar.DAY_OF_YEAR, 1);
				break;
			}

		return CalendarComparer.createRange(newCalendar, newRange);
	}

	/**
	 * If the viewed calendar lies outside the current period of the old unit, it is first snapped
	 * to that period's start (week start, 1st of the month or 1 January). skip then counts new
	 * units between now and that start. Otherwise skip stays 0 and the pager lands on its last
	 * page. Example: viewing last month under Month and switching to Week moves the calendar to
	 * the 1st of last month, and skip becomes weeksBetween(now, that day). Hour and Custom leave
	 * skip at 0.
	 */
	private void changeRange(RangeUnit newRange) {
		Calendar newCalendar = getCurrentCalendar();

		Calendar instance = Calendar.getInstance();
		int skip = 0;
		if (!CalendarComparer.isSamePeriod(newCalendar, instance, rangeType)) {
			switch (rangeType) {
			case Week:
				CalendarUtils.setToStartOfWeek(newCalendar);
				break;
			case Month:
				newCalendar.set(Calendar.DAY_OF_MONTH, 1);
				break;
			case Year:
				newCalendar.set(Calendar.DAY_OF_YEAR, 1);
				break;
			}
			switch (newRange) {
			case Hour:
				skip = 0;
				break;
			case Day:
				skip = CalendarUtils.daysBetween(instance, newCalendar);
				break;
			case Week:
				skip = CalendarUtils.weeksBetween(instance, newCalendar);
				break;
			case Month:
				skip = CalendarUtils.monthsBetween(instance, newCalendar);
				break;
			case Year:
				skip = CalendarUtils.yearsBetween(instance, newCalendar);
				break;
			}

		}
		rangeType = newRange;
		// Custom is not stored as the preference, so a fresh start falls back to the last fixed
		// unit.
		if (newRange != RangeUnit.Custom)
			AppPreferences.setSelectedRange(newRange);
		pagerAdapter.setRange(newRange, null);
		// setRange runs first so getPageCount reflects the new unit; the target is the last page
		// offset by skip.
		pager.setCurrentItem((pagerAdapter.getPageCount() - 1) + skip, false);
		pagerAdapter.refresh();
		if (rangeAdapter != null)
			rangeAdapter.refresh();
	}

	@Override
	public void onCustomRangeSelected(Range range) {
		if (range != null) {
			rangeType = RangeUnit.Custom;
			customRange = range;
			pagerAdapter.setRange(RangeUnit.Custom, customRange);
			pager.setCurrentItem(pagerAdapter.getPageCount() - 1, false);
			pagerAdapter.refresh();
		}
		if (rangeAdapter != null)
			rangeAdapter.refresh();
	}

	@Override
	public void onSummaryCardClicked(SummaryCard card, Range range, TimeTreeData parent) {
		boolean handled = false;
		Intent intent = new Intent(this, SummaryCardActivity.class);
		if (card instanceof SummaryCardDetailsTotals) {
			SummaryCardDetailsTotals totalCard = (SummaryCardDetailsTotals) card;
			intent.putExtra("timeTreeData", parent);
			intent.putExtra("range", totalCard.getRange());
			intent.putExtra("ranges", rangeType.ordinal());
			intent.putExtra("page", pager.getCurrentItem());
			intent.putExtra("currentCalendar", getCurrentCalendar());

			// The no-animation flag pairs with the zero transitions in onBackPressed.
			intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
			handled = true;
		}
		if (handled) {
			startActivity(intent);
		}
	}

	@Override
	public void onPurchaseRequested() {
		// Closes this screen before opening the purchase screen.
		finish();
		startActivity(new Intent(this, PurchaseActivity.class));
	}

	private void showGroupByDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		// Index 0 is customer and 1 is project; the checked item is the adapter's current
		// grouping.
		builder.setSingleChoiceItems(new String[] { getResources().getString(R.string.customer), getResources().getString(R.string.project) },
				pagerAdapter.getGroupBy(), new GroupByClickListener(this));
		builder.setTitle(R.string.group_by_title);

		AlertDialog dialog = builder.create();
		dialog.show();
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		// Snaps the spinner back to its first entry, which triggers no action below, so the same
		// entry can be picked again.
		rangeSpinner.setSelection(0);
		// The first selection event comes from the initial layout, not from the user.
		if (!spinnerInitialized) {
			spinnerInitialized = true;
		} else {
			// Positions 1 to 4 map to Day, Week, Month and Year.
			if (position == 1)
				changeRange(RangeUnit.Day);
			if (position == 2)
				changeRange(RangeUnit.Week);
			if (position == 3)
				changeRange(RangeUnit.Month);
			if (position == 4)
				changeRange(RangeUnit.Year);
			// Position 5 opens the custom range dialog, seeded with the current page's range,
			// which may be null.
			if (position == 5) {
				FragmentManager fm = getFragmentManager();
				CustomRangeSelectorDialog editNameDialog = new CustomRangeSelectorDialog();
				editNameDialog.setRange(getCurrentRange());
				editNameDialog.show(fm, "selectdatedialog");
			}
		}

	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}

}
