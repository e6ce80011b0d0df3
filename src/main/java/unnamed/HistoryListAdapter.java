/*
 * Adapts three kinds of lists to Android list and spinner widgets, with the behaviour fixed by a
 * mode chosen at construction. Mode 0, built from a HistoryFragment, feeds a range spinner: titles
 * come from a string array, drop-down rows show the day or week range around the fragment's
 * current day, and the closed view is the fragment's own range indicator. Mode 2 groups work-day
 * records by their hours value into one row per distinct value, marks the weekdays each group
 * covers, and ends with an add row. The adjustment list (mode 1) puts an add button first and
 * loads each row's result on the IO dispatcher. The source and items fields are typed Object and
 * cast per mode, so every method switches on mode before touching them.
 */
package unnamed;

import app.time.Clock;

import app.calendar2.RangeUnit;
import app.calendar2.TimeRange;
import app.calendar2.WeekUtils;
import app.data.query.ClockFlows;

import app.data.adjustment.BalanceAdjustmentDao;
import app.di.AppContainer;
import app.duration.Duration2;
import app.model3.BalanceAdjustment;

import app.billing.SummaryCacheRepository;
import app.model2.DayId;
import app.model2.WorkDay;

import androidx.fragment.app.FragmentActivity;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import app.model3.SumCache;

import android.content.res.Resources;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sybemex.jiffy.HistoryFragment;
import com.sybemex.jiffy.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class HistoryListAdapter extends BaseAdapter {

	/**
	 * Every override switches on this value: 0 is the range spinner, 2 the work-time groups, and 1
	 * the adjustment list.
	 */
	public final byte mode;
	public final LayoutInflater inflater;
	/**
	 * Holds the String[] of range titles in mode 0, the map of records grouped by hours in mode 2,
	 * and the activity used for resources and date formatting in the adjustment list.
	 */
	public final Object source;
	/**
	 * Holds the HistoryFragment in mode 0, the ArrayList of TimestampedFlags rows in mode 2, and
	 * the list of BalanceAdjustment in the adjustment list.
	 */
	public final Object items;

	public HistoryListAdapter(final FragmentActivity context,
	                          final byte type) {
		super();
		mode = type;
		switch (type) {
			case 2: {
				source = new HashMap<Long, List<WorkDay>>();
				items = new ArrayList<TimestampedFlags>();
				inflater = LayoutInflater.from(context);
				// Rows are computed from the entries read here, so a later change to this list
				// does not reach rows already built.
				final ArrayList<WorkDay> records =
						ServiceLocator.workInfos().entries;
				for (int count = records.size(), index = 0;
				     index < count; ++index) {
					final WorkDay workInfo =
							records.get(index);
					// Records with day 0 are left out of every group.
					if (workInfo.day == 0) {
						continue;
					}
					// Records that share a workHours value go into one list, which is created the
					// first time that value is seen.
					final Long workTimes = (workInfo.workHours);
					List<WorkDay> workTimeDays =
							((HashMap<Long, List<WorkDay>>) source).get(workTimes);
					if (workTimeDays == null) {
						workTimeDays = new ArrayList<WorkDay>();
						((HashMap<Long, List<WorkDay>>) source).put(workTimes, workTimeDays);
					}
					workTimeDays.add(workInfo);
				}
				for (final Map.Entry<Long, List<WorkDay>> workTimeEntry :
						((HashMap<Long, List<WorkDay>>) source).entrySet()) {
					final long wtToDate;
					wtToDate = workTimeEntry.getKey();
					// Builds one row per distinct hours value and keeps that value as the
					// timestamp, which getView shows as a Duration2.
					final TimestampedFlags timestampedFlags = new TimestampedFlags();
					timestampedFlags.flags = new boolean[7];
					timestampedFlags.timestamp = wtToDate;
					for (int flagsIdx = 0; flagsIdx < timestampedFlags
							.flags.length; ++flagsIdx) {
						timestampedFlags.flags[flagsIdx] = false;
					}
					for (final WorkDay workTimeDays2 : workTimeEntry.getValue()) {
						// Rotates the day so that index 0 is the configured first day of the week.
						// For example, with firstDayOfWeekValue 2 and day 1, the index is
						// (1+7-2)%7 = 6. Several records for the same day just set the same flag
						// again.
						timestampedFlags.flags[(workTimeDays2.day +
								7 - AppPreferences.firstDayOfWeekValue()) % 7] = true;
					}
					((ArrayList<TimestampedFlags>) items).add(timestampedFlags);
				}
				break;
			}
			default: {
				source = context;
				inflater = LayoutInflater.from(context);
				final BalanceAdjustmentDao repo = AppContainer.getSummary().dao;
				// Takes the list of all adjustments once, at construction; getView and getItem
				// index into this list.
				items = kotlin.collections.CollectionsKt.toList((List<?>) repo.getAll());
				break;
			}
		}
	}

	/**
	 *
	 * @param fragment history fragment context
	 */
	public HistoryListAdapter(final HistoryFragment fragment) {
		super();
		// The fragment is kept in items so that getView and getDropDownView can reach its current
		// day and its range indicator.
		mode = 0;
		items = fragment;
		new AdapterCallback(this, (byte) 1);
		inflater = LayoutInflater.from(fragment.requireContext());
		// This titles array supplies both the row count and the row labels for the spinner.
		source = fragment.getResources().getStringArray(R.array.history_navigation);
	}

	/**
	 * Cross-fades the range spinner while the pager moves. Alpha falls from 1 to 0 as the offset
	 * goes from 0 to 0.5, then rises back to 1 as it goes from 0.5 to 1; offsets 0.25 and 0.75
	 * both give 0.5.
	 */
	public final void setPageOffset(final int position, final float positionOffset) {
		final HistoryFragment fragment = (HistoryFragment) items;
		// Does nothing until the fragment's indicator exists and its from-date view has been
		// inflated.
		if (fragment.rangeIndicator == null
				|| fragment.rangeIndicator.findViewById(R.id.fromDateText) == null) {
			return;
		}
		if (positionOffset <= 0.5f) {
			fragment.rangeSpinner.setAlpha(Math.max(0.0f,
					1.0f - 2.0f * positionOffset));
			return;
		}
		fragment.rangeSpinner.setAlpha(Math.max(0.0f,
				2.0f * positionOffset - 1.0f));
		if (position + 1 < 0) {
			throw null;
		}
	}

	/**
	 * Mode 2 and the adjustment list each add one row for the add item; mode 0 has one row per
	 * title.
	 */
	@Override
	public int getCount() {
		switch (mode) {
			default:
				return 1 + ((ArrayList<TimestampedFlags>) items).size();
			case 1:
				return 1 + ((List<BalanceAdjustment>) items).size();
			case 0:
				return ((String[]) source).length;
		}
	}

	@Override
	public View getDropDownView(final int position, final View convertView, final ViewGroup parent) {
		switch (mode) {
			default:
				return super.getDropDownView(position, convertView, parent);
			case 0:
				// Inflates a fresh row on every call instead of reusing convertView.
				final View item = inflater.inflate(R.layout.spinner_item_range, parent, false);
				final TextView rangeTitle = (TextView) item.findViewById(R.id.rangeTitle);
				final TextView dateFrom = (TextView) item.findViewById(R.id.fromDateText);
				final View toDateWrapper = item.findViewById(R.id.toDateWrapper);
				final TextView dateText = (TextView) item.findViewById(R.id.toDateText);
				RangeUnit duration;
				// Position 1 shows a one-day range and every other position shows a week range,
				// both around the fragment's current day and using the configured first weekday.
				if (position == 1) {
					duration = RangeUnit.Day;
				} else {
					duration = RangeUnit.Week;
				}
				final ZonedDateTime time = ((HistoryFragment) items).historyContent.getCurrentDay();
				final DateRangeOutput asLabels = DateRangeFormatter2.getRangeLabels
						(AppUtils.toRange(TimeRange.Companion.createRange(duration, time, WeekUtils.firstDayOfWeek(), ClockFlows.defaultState())));
				dateFrom.setText(asLabels.getPrettyDate());
				// A null stop date means the range needs only one label, so the "to" part is
				// hidden.
				if (asLabels.getStopDate() != null) {
					toDateWrapper.setVisibility(View.VISIBLE);
					dateText.setText(asLabels.getStopDate());
				} else {
					toDateWrapper.setVisibility(View.GONE);
				}
				rangeTitle.setText(((String[]) source)[position]);
				return item;
		}
	}

	/**
	 * In the adjustment list, position 0 is the add button, so row i maps to list index i - 1.
	 */
	@Override
	public Object getItem(final int i) {
		switch (mode) {
			default:
				return ((ArrayList<TimestampedFlags>) items).get(i);
			case 1:
				return ((List<BalanceAdjustment>) items).get(i - 1);
			case 0:
				return ((String[]) source)[i];
		}
	}

	/**
	 * Every row reports id 0, whatever the mode.
	 */
	@Override
	public long getItemId(final int i) {
		switch (mode) {
			default:
				return 0L;
			case 1:
				return 0L;
		}
	}

	/**
	 * Type 1 marks the add row, which comes first in the adjustment list and last in mode 2. All
	 * other rows are type 0, and mode 0 defers to BaseAdapter.
	 */
	@Override
	public int getItemViewType(final int position) {
		switch (mode) {
			default:
				return super.getItemViewType(position);
			case 1:
				if (position == 0) {
					return 1;
				}
				break;
			case 2:
				if (position == ((ArrayList<TimestampedFlags>) items).size()) {
					return 1;
				}
				break;
		}
		return 0;
	}

	/**
	 * For mode 2, a non-null convertView is reused as it is. Since getViewTypeCount reports two
	 * types, a recycled view already matches this position's layout.
	 */
	@Override
	public View getView(final int position, View convertView, final ViewGroup parent) {
		switch (mode) {
			default:
				if (convertView == null) {
					switch (getItemViewType(position)) {
						default:
							break;
						case 0:
							convertView = inflater.inflate(R.layout
									.settings_worktime_list_item, parent, false);
							break;
						case 1:
							convertView = inflater.inflate(R.layout
									.settings_worktime_add_list_item, parent, false);
							break;
					}
				}
				// The add row shows no data, so it is returned right after inflation.
				if (getItemViewType(position) != 0) {
					return convertView;
				}
				final TimestampedFlags timestampedFlags =
						((ArrayList<TimestampedFlags>) items).get(position);
				// Shows the group's hours value as a duration, then lists the weekdays whose flags
				// are set.
				final DurationWidget durationWidget = new DurationWidget((ViewGroup) convertView
						.findViewById(R.id.workTimeInclude));
				final long timestamp = timestampedFlags.timestamp;
				final Duration2 dur = new Duration2(timestamp);
				durationWidget.display(dur, false);
				final List<String> dayNames = new ArrayList<String>();
				// The pattern "EEE" gives the abbreviated day name in the default locale.
				final DateFormat formatter = new SimpleDateFormat("EEE");
				final Calendar calendar = Clock.newCalendar();
				for (int flagIdx = 0; flagIdx < timestampedFlags
						.flags.length; ++flagIdx) {
					if (timestampedFlags.flags[flagIdx]) {
						// Reverses the rotation done in the constructor. For example, with
						// firstDayOfWeekValue 2 and flag index 6, the weekday is (2-1+6)%7+1 = 1;
						// only the weekday field of the calendar is changed.
						calendar.set(Calendar.DAY_OF_WEEK, (AppPreferences.firstDayOfWeekValue() - 1 + flagIdx) % 7 + 1);
						dayNames.add(formatter.format(calendar.getTime()));
					}
				}
				// Names are joined with ", "; a row with no flags set gets an empty string.
				String workDaysStr = TextUtils.join(", ", dayNames);
				final TextView workTimeTextView = (TextView) convertView
						.findViewById(R.id.workTime);
				workTimeTextView.setText((CharSequence) workDaysStr);
				return convertView;
			case 0:
				// The spinner's closed view is always the fragment's single range indicator, and
				// convertView is ignored.
				return ((HistoryFragment) items).rangeIndicator;
			case 1:
				final FragmentActivity context = (FragmentActivity) source;
				if (convertView == null) {
					// Position 0 gets the button layout. Because getItemViewType gives position 0
					// its own type, a recycled button view is never bound as an adjustment row.
					if (position == 0) {
						convertView = inflater.inflate(R.layout.hourly_balance_add_button, parent, false);
					} else {
						convertView = inflater.inflate(R.layout.hourly_balance_adjustment_list_item, parent, false);
					}
				}

				if (position != 0) {
					final TextView dateHeading = (TextView) convertView.findViewById(R.id.adjustmentDate);
					final BalanceAdjustment adjustment = ((List<BalanceAdjustment>) items).get(position - 1);
					// Converts the day id to a calendar in the default time zone, then formats it
					// with weekday, date and year, with the weekday and month abbreviated.
					dateHeading.setText(DateUtils.formatDateTime(context,
							adjustment.dayId.toCalendar(java.util.TimeZone.getDefault()).getTimeInMillis(),
							DateUtils.FORMAT_SHOW_DATE
									| DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_SHOW_WEEKDAY
									| DateUtils.FORMAT_ABBREV_WEEKDAY | DateUtils.FORMAT_ABBREV_MONTH));

					final TextView actionText = (TextView) convertView.findViewById(R.id.adjustmentAction);
					Resources r = context.getResources();
					// Converts the value to whole hours by truncating division by 3,600,000; for
					// example, 5,400,000 gives 1. The same count chooses the plural form and fills
					// the format argument.
					actionText.setText(r.getQuantityString(adjustment.type.getPresentationResId(), (int) (adjustment.value / 3600000L), (int) (adjustment.value / 3600000L)));

					final TextView commentText = (TextView) convertView.findViewById(R.id.commentText);
					// Visibility is set in both branches because recycled rows may still carry the
					// state of a previous row.
					if (TextUtils.isEmpty(adjustment.note)) {
						commentText.setVisibility(View.GONE);
					} else {
						commentText.setText(adjustment.note);
						commentText.setVisibility(View.VISIBLE);
					}
					final ViewGroup view = (ViewGroup) convertView.findViewById(R.id.adjustmentResult);

					final DurationWidget resultWidget = new DurationWidget(view);
					final SummaryCacheRepository sumCache = ServiceLocator.sumCache();
					final DayId date = adjustment.dayId;
					final ActionDispatcher callback = new ActionDispatcher(resultWidget, (byte) 11);
					// Starts a SumCacheTask with the cache repository, the day id and a dispatcher
					// wrapping the result widget, in a new scope on Dispatchers.IO. getView
					// returns without waiting for the task.
					BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
							new SumCacheTask(sumCache, date, callback, null, (byte) 1));
				}
				return convertView;
		}
	}

	/**
	 * The two types here match the 0 and 1 values that getItemViewType returns in modes 1 and 2.
	 */
	@Override
	public int getViewTypeCount() {
		switch (mode) {
			default:
				return super.getViewTypeCount();
			case 1:
			case 2:
				return 2;
		}
	}
}
