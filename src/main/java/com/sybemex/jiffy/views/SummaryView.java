/*
 * Shows a time report for one period. setSummaryDate turns a date and period into an interval,
 * loads that interval's entries and fills the year and range labels, then updateSummary computes a
 * balance and draws the pie chart, total and list per project or per customer. The balance comes
 * from records fetched on every update over a trimmed interval, while the group totals come from
 * the entries loaded in setSummaryDate. refresh only repeats updateSummary, so setSummaryDate must
 * run first to set interval and timeEntries.
 */
package com.sybemex.jiffy.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.sybemex.jiffy.JiffyApplication;
import com.sybemex.jiffy.R;
import com.sybemex.jiffy.TimeRecord;
import com.sybemex.jiffy.adapters.CustomerSummaryAdapter;
import com.sybemex.jiffy.adapters.ProjectSummaryAdapter;
import com.sybemex.jiffy.data.CustomerData;
import com.sybemex.jiffy.data.DataStore;
import com.sybemex.jiffy.data.Duration;
import com.sybemex.jiffy.data.ProjectData;
import com.sybemex.jiffy.data.TimeData;
import com.sybemex.jiffy.helpers.DateFormatter;
import com.sybemex.jiffy.helpers.DateRange;
import com.sybemex.jiffy.helpers.Period;
import com.sybemex.jiffy.helpers.TimeInterval;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

public class SummaryView extends LinearLayout {
	private TimeSumView summaryTotal;
	private TextView yearText;
	private TextView rangeStartText;
	private TextView rangeEndText;
	private TimeSumView balanceTotal;
	private TextView hourlyBalanceLabel;
	private AbsListView summaryList;
	private SimplePieChart pieChart;
	private ProjectSummaryAdapter projectAdapter;
	private CustomerSummaryAdapter customerAdapter;
	private List<TimeData> timeEntries;
	private TimeInterval interval;
	/**
	 * Assigned only by the constructor that takes it; the two XML constructors leave it null.
	 */
	SummaryNavigator listener;
	Calendar selectedDate;
	Period rangeType;
	/**
	 * 0 selects the project summary; any other value selects the customer summary.
	 */
	int summaryMode;

	private View overflowButton;

	public SummaryView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setupViews();
	}

	public SummaryView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setupViews();
	}

	public SummaryView(Context context, SummaryNavigator listener) {
		super(context);
		this.listener = listener;
		setupViews();
	}

	private void setupViews() {
		LayoutInflater inflater = LayoutInflater.from(getContext());
		inflater.inflate(R.layout.view_summary_view, this, true);

		((ImageView) findViewById(R.id.ab_icon)).setImageResource(R.drawable.action_bar_report_view);

		summaryTotal = (TimeSumView) findViewById(R.id.summaryText);
		summaryTotal.setTypeface(JiffyApplication.typeface);
		balanceTotal = (TimeSumView) findViewById(R.id.hourlyBalanceText);
		balanceTotal.setTypeface(JiffyApplication.typeface);
		hourlyBalanceLabel = (TextView) findViewById(R.id.hourlyBalanceLabel);
		summaryList = (AbsListView) findViewById(R.id.summarylist);
		// Both adapters start with no data; each summary pass fills one with setData and puts it
		// on the list.
		projectAdapter = new ProjectSummaryAdapter(getContext(), null);
		customerAdapter = new CustomerSummaryAdapter(getContext(), null);
		summaryList.setClickable(false);
		pieChart = (SimplePieChart) findViewById(R.id.pieChart);
		yearText = (TextView) findViewById(R.id.yearText);
		yearText.setTypeface(JiffyApplication.typeface);
		rangeStartText = (TextView) findViewById(R.id.rangeText1);
		rangeStartText.setTypeface(JiffyApplication.typeface);
		rangeEndText = (TextView) findViewById(R.id.rangeText2);
		rangeEndText.setTypeface(JiffyApplication.typeface);
		pieChart = (SimplePieChart) findViewById(R.id.pieChart);

		findViewById(R.id.action_up).setOnClickListener(new UpClickListener(this));
		findViewById(R.id.rangeSelectorArea).setOnClickListener(new RangeClickListener(this));

		overflowButton = findViewById(R.id.overflowButton);
		overflowButton.setOnClickListener(new OverflowClickListener(this));

		// INVISIBLE, not GONE, so the hidden balance still takes its space and the layout does not
		// shift.
		if (DataStore.getSetting("useCompensationHours", "false").asBoolean()) {
			balanceTotal.setVisibility(View.VISIBLE);
			hourlyBalanceLabel.setVisibility(View.VISIBLE);
		} else {
			balanceTotal.setVisibility(View.INVISIBLE);
			hourlyBalanceLabel.setVisibility(View.INVISIBLE);
		}

	}

	private void updateSummary() {

		TimeData lastEntry = DataStore.getLastTimeEntry();

		// Starts from the shown interval; only this local copy is narrowed below, and interval
		// itself is never reassigned here.
		TimeInterval balanceInterval = new TimeInterval(interval);

		// If the last time entry starts on a day after the interval begins, the balance starts at
		// that day's midnight. Example: a Monday to Sunday week whose last entry began Wednesday
		// 14:00 gives a balance from Wednesday 00:00.
		if (lastEntry != null) {
			Calendar c = DateFormatter.startOfDay(lastEntry.getStartMillis());
			if (c.getTimeInMillis() > balanceInterval.getBeginMillis()) {
				balanceInterval = new TimeInterval(c.getTimeInMillis(), interval.getEndMillis());
			}
		}

		// The balance never reaches past the end of today
		Calendar now = DateFormatter.startOfDay(Calendar.getInstance());
		// now becomes midnight at the start of tomorrow; at Tuesday 15:00 it is Wednesday 00:00.
		now.add(Calendar.DAY_OF_MONTH, 1);

		if (balanceInterval.getEndMillis() > now.getTimeInMillis()) {
			balanceInterval = new TimeInterval(balanceInterval.getStartMillis(), now.getTimeInMillis());
		}

		Collection<TimeRecord> records = JiffyApplication.getRecordStore().getRecords(balanceInterval);

		long balance = 0;
		// Sums the full length of every record returned for the trimmed interval; these records
		// are fetched again on each update.
		for (TimeRecord record : records) {
			balance += record.getEnd() - record.getStart();
		}

		Duration balanceDuration = new Duration(balance);
		balanceDuration.normalize();
		balanceTotal.setHours(balanceDuration.getHours());
		balanceTotal.setMinutes(balanceDuration.getMinutes());

		if (summaryMode == 0) {
			showProjectSummary();
		} else {
			showCustomerSummary();
		}
	}

	/**
	 * Each entry counts only its duration inside interval, summed per project, so an entry
	 * crossing the range edge adds only the part within it.
	 */
	private void showProjectSummary() {
		long total = 0;
		Map<ProjectData, Long> values = new HashMap<ProjectData, Long>();
		for (TimeData data : timeEntries) {
			long value = data.getDurationIn(interval);
			total += value;
			ProjectData project = DataStore.getProject(data);
			Long oldSum = values.get(project);
			// The first entry seen for a project has no sum yet and starts from zero.
			if (oldSum == null) {
				oldSum = 0L;
			}
			values.put(project, value + oldSum);
		}
		Map<ProjectData, PieSlice> slices = new HashMap<ProjectData, PieSlice>();
		List<PieSlice> sliceList = new ArrayList<PieSlice>();
		float currentStart = 0;
		// Each slice is raised to at least 2% so that tiny projects stay visible, then all are
		// scaled to fill one circle. The excess is tracked in extraStart.
		float minValue = 0.02f;
		float extraStart = 0f;
		float raisedSum = 0f;
		// raisedSum is the total of the shares after raising small ones, so dividing each raised
		// share by it makes all slices add up to one circle. Example: shares 0.9, 0.095 and 0.005
		// raise to a sum of 1.015, giving about 0.887, 0.094 and 0.020.
		for (Long value : values.values()) {
			float share = total == 0 ? 0f : (float) value / (float) total;
			raisedSum += Math.max(minValue, share);
		}
		// Slices are laid out in HashMap iteration order, so their order around the circle is not
		// fixed by time or name.
		for (Entry<ProjectData, Long> entry : values.entrySet()) {
			// If total is 0, every slice gets the same share.
			float percent = total == 0 ? 0f : (float) entry.getValue() / (float) total;
			// set min value
			if (percent < minValue) {
				// extraStart adds up the unscaled amounts given to raised slices; it is later
				// split evenly to move every start back.
				extraStart += minValue - percent;
				percent = minValue;
			}
			percent /= raisedSum;
			int color = entry.getKey().getColor();
			PieSlice slice = new PieSlice(currentStart, percent, color);
			slices.put(entry.getKey(), slice);
			sliceList.add(slice);
			currentStart += percent;
		}
		// Shares are scaled to one full circle, and every start moves back the same amount. For
		// example, shares 0.99 and 0.01 become about 0.98 and 0.0198, and both starts move back by 0.005.
		float start = extraStart / slices.size();
		for (PieSlice slice : slices.values()) {
			slice.start -= start;
		}
		float currentOffset = 0f;
		for (PieSlice slice : slices.values()) {
			slice.offset = 0f;
			currentOffset += slice.start;
		}

		pieChart.setSlices(sliceList);
		pieChart.setSelectedIndex(-1);

		Duration totalDuration = new Duration(total);
		summaryTotal.setHours(totalDuration.getHours());
		summaryTotal.setMinutes(totalDuration.getMinutes());

		// Sums and slices are keyed by the same project objects, so the adapter can pair each row
		// with its slice.
		projectAdapter.setData(values, slices);

		// With no entries the pie gets an empty slice list, and the empty-state text replaces the
		// header and list.
		if (timeEntries.size() == 0) {
			findViewById(R.id.infoSummayEmpty).setVisibility(VISIBLE);
			findViewById(R.id.summaryHeader).setVisibility(GONE);
			summaryList.setVisibility(View.GONE);
		} else {
			findViewById(R.id.infoSummayEmpty).setVisibility(GONE);
			findViewById(R.id.summaryHeader).setVisibility(View.VISIBLE);
			summaryList.setVisibility(View.VISIBLE);
		}
		summaryList.setAdapter(projectAdapter);
	}

	/**
	 * Groups the clipped durations by the customer of each entry's project. Unlike the project
	 * view, there is no minimum share, and every slice is drawn in the same opaque grey.
	 */
	private void showCustomerSummary() {
		long total = 0;
		Map<CustomerData, Long> values = new HashMap<CustomerData, Long>();
		for (TimeData data : timeEntries) {
			long value = data.getDurationIn(interval);
			total += value;
			CustomerData project = DataStore.getCustomer(DataStore.getProject(data));
			Long oldSum = values.get(project);
			if (oldSum == null) {
				oldSum = 0L;
			}
			values.put(project, value + oldSum);
		}
		Map<CustomerData, PieSlice> slices = new HashMap<CustomerData, PieSlice>();
		List<PieSlice> sliceList = new ArrayList<PieSlice>();
		float currentStart = 0;
		for (Entry<CustomerData, Long> entry : values.entrySet()) {
			// With a zero total every slice has a zero share, so the chart draws no visible area.
			float percent = total == 0 ? 0f : (float) entry.getValue() / (float) total;
			PieSlice slice = new PieSlice(currentStart, percent, 0xFF808080);
			slices.put(entry.getKey(), slice);
			sliceList.add(slice);
			currentStart += percent;
		}
		pieChart.setSlices(sliceList);
		pieChart.setSelectedIndex(-1);

		Duration totalDuration = new Duration(total);
		summaryTotal.setHours(totalDuration.getHours());
		summaryTotal.setMinutes(totalDuration.getMinutes());

		customerAdapter.setData(values, slices);

		if (timeEntries.size() == 0) {
			findViewById(R.id.infoSummayEmpty).setVisibility(VISIBLE);
			findViewById(R.id.summaryHeader).setVisibility(GONE);
			summaryList.setVisibility(View.GONE);
		} else {
			findViewById(R.id.infoSummayEmpty).setVisibility(GONE);
			findViewById(R.id.summaryHeader).setVisibility(View.VISIBLE);
			summaryList.setVisibility(View.VISIBLE);
		}
		summaryList.setAdapter(customerAdapter);
	}

	public void refresh() {
		updateSummary();
	}

	/**
	 * timeEntries is assigned only here. refresh reuses this fetched list, while the balance reads
	 * its records again on each update.
	 */
	public void setSummaryDate(Calendar date, Period range, int summaryMode) {
		selectedDate = date;
		rangeType = range;
		this.summaryMode = summaryMode;
		interval = DateRange.forPeriod(date, range);
		timeEntries = DataStore.getEntries(interval);
		// The year shown comes from the given date, not from the interval, so a range that crosses
		// a year boundary shows only that date's year.
		yearText.setText(String.valueOf(date.get(Calendar.YEAR)));
		// Index 0 fills the start label and index 1 the end label.
		String rangeTexts[] = DateFormatter.formatRange(interval, false);
		rangeStartText.setText(rangeTexts[0]);
		rangeEndText.setText(rangeTexts[1]);
		updateSummary();
	}

	/**
	 * Builds a new popup each call, anchored on the overflow button. Its item clicks go to a
	 * MenuItemClickListener that holds this view.
	 */
	public void showMenu() {
		PopupMenu popup = new PopupMenu(getContext(), overflowButton);
		MenuInflater inflater = popup.getMenuInflater();
		inflater.inflate(R.menu.summarymenu, popup.getMenu());
		popup.setOnMenuItemClickListener(new MenuItemClickListener(this));
		popup.show();
	}

}
