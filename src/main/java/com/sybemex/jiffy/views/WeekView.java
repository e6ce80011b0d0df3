/*
 * Shows one week of tracked time: an HourViewer inside a MyScroller, a week-number label, and
 * seven day labels, each with a duration sum. setDay stores the day and runs refresh, which loads
 * the week's TimeData and override work times from TimeDataStore and hands the entries to the
 * HourViewer. refresh then labels each day, marking today, highlighted days and finished work
 * times, and shows that day's rounded total. Clicking a day label reports that day's date to the
 * WeekSelectListener. refreshHours and reload recompute the sums from the HourViewer.
 */
package com.sybemex.jiffy.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sybemex.jiffy.JiffyApplication;
import com.sybemex.jiffy.R;
import com.sybemex.jiffy.WorkTimeFinder;
import com.sybemex.jiffy.data.JiffyDuration;
import com.sybemex.jiffy.data.OverrideWorkTime;
import com.sybemex.jiffy.data.TimeData;
import com.sybemex.jiffy.data.TimeDataStore;
import com.sybemex.jiffy.data.WorkTime;
import com.sybemex.jiffy.helpers.CalendarComparer;
import com.sybemex.jiffy.helpers.DurationView;
import com.sybemex.jiffy.helpers.Range;
import com.sybemex.jiffy.helpers.RangeUnit;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

@SuppressLint("SimpleDateFormat")
public class WeekView extends LinearLayout implements View.OnClickListener
{
	private HourViewer hourViewer;
	private MyScroller hourScroller;
	private Calendar day;
	private TextView weekText;
	private List<TimeData> timeData;
	private List<TextView> dayLabels = new ArrayList<TextView>();
	private List<DurationView> daySums = new ArrayList<DurationView>();
	/**
	 * Read by updateDayViews, updateWeekSums and onClick; a value of 5 switches them to the
	 * WorkWeek range. refresh sets it to 7 before those run.
	 */
	public int visibleDays = 0;
	private WeekSelectListener weekListener = null;
	private SelectionListener selectionListener = null;
	
	private boolean dirty = false;
	
	public WeekView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		setupViews(null);
	}
	
	public WeekView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		setupViews(null);
	}
	
	public WeekView(Context context, WeekOptions options, WeekSelectListener weekListener)
	{
		super(context);
		this.weekListener = weekListener;
		
		setupViews(options);
	}

	private void setupViews(WeekOptions options)
	{
		LayoutInflater.from(getContext()).inflate(R.layout.view_history_week, this, true);
		
		hourScroller = (MyScroller) findViewById(R.id.hourScroller);
		
		hourViewer = new HourViewer(getContext(), 5);
		hourScroller.addView(hourViewer);
		
		weekText = (TextView) findViewById(R.id.weekText);
		weekText.setTypeface(JiffyApplication.robotoLight);
		
		// The week label and the sum divider are made as wide as the HourViewer's widest text.
		LayoutParams params = (android.widget.LinearLayout.LayoutParams) findViewById(R.id.weekText).getLayoutParams();
		params.width = (int) hourViewer.getMaxTextWidth();
		
		LayoutParams sumparams = (android.widget.LinearLayout.LayoutParams) findViewById(R.id.dividerSum).getLayoutParams();
		sumparams.width = (int) hourViewer.getMaxTextWidth();
	}
	
	/**
	 * The seven labels and sums are collected only on the first call, when the lists are empty, so
	 * the layout must contain the ids dayLabel0–6 and daySum0Include–6. Each call then re-applies
	 * the font and click listener, shows the first visibleDays entries and hides the rest.
	 */
	private void updateDayViews()
	{
		if (dayLabels.size() == 0)
		{
			dayLabels.add((TextView) findViewById(R.id.dayLabel0));
			dayLabels.add((TextView) findViewById(R.id.dayLabel1));
			dayLabels.add((TextView) findViewById(R.id.dayLabel2));
			dayLabels.add((TextView) findViewById(R.id.dayLabel3));
			dayLabels.add((TextView) findViewById(R.id.dayLabel4));
			dayLabels.add((TextView) findViewById(R.id.dayLabel5));
			dayLabels.add((TextView) findViewById(R.id.dayLabel6));
		}
		if (daySums.size() == 0)
		{
			daySums.add(new DurationView((ViewGroup) findViewById(R.id.daySum0Include)));
			daySums.add(new DurationView((ViewGroup) findViewById(R.id.daySum1Include)));
			daySums.add(new DurationView((ViewGroup) findViewById(R.id.daySum2Include)));
			daySums.add(new DurationView((ViewGroup) findViewById(R.id.daySum3Include)));
			daySums.add(new DurationView((ViewGroup) findViewById(R.id.daySum4Include)));
			daySums.add(new DurationView((ViewGroup) findViewById(R.id.daySum5Include)));
			daySums.add(new DurationView((ViewGroup) findViewById(R.id.daySum6Include)));
		}
		for (int i = 0; i < 7; i++)
		{
			dayLabels.get(i).setTypeface(JiffyApplication.robotoLight);
			dayLabels.get(i).setClickable(true);
			dayLabels.get(i).setOnClickListener(this);
			if (i >= visibleDays)
			{
				dayLabels.get(i).setVisibility(View.GONE);
				(daySums.get(i)).setVisibility(View.GONE);
			}
			else
			{
				dayLabels.get(i).setVisibility(View.VISIBLE);
				(daySums.get(i)).setVisibility(View.VISIBLE);
			}
		}
	}
	
	/**
	 * Uses timeData, which refresh loads, so this method must not run before setDay. It returns
	 * true as soon as any entry starts or ends on a weekend day.
	 */
	public boolean hasSpecialDays()
	{
		for (TimeData t : timeData)
		{
			if (CalendarComparer.isWeekend(t.getStartCalendar()))
			{
				return true;
			}
			if (CalendarComparer.isWeekend(t.getEndCalendar()))
			{
				return true;
			}
		}
		return false;
	}
	
	public void setDay(Calendar day)
	{
		this.dirty = false;
		this.day = day;
		refresh();
	}
	
	public Calendar getCalendar()
	{
		return day;
	}
	
	private void refresh()
	{
		visibleDays = 7;
		Calendar today = Calendar.getInstance();
		// Data is always loaded for the full Week range, even when weekType later becomes
		// WorkWeek.
		Range range = CalendarComparer.getRange(day, RangeUnit.Week);
		timeData = TimeDataStore.getTimeData(range);
		
		List<OverrideWorkTime> overrides = TimeDataStore.getOverrideWorkTimes(range);

		if (CalendarComparer.isSame(day, today, RangeUnit.Week))
		{
			// Current week
			if (CalendarComparer.isWeekend(day))
			{
				visibleDays = 7;
			}
		}
		if (hasSpecialDays())
		{
			visibleDays = 7;
		}
		RangeUnit weekType = RangeUnit.Week;
		if (visibleDays == 5)
		{
			weekType = RangeUnit.WorkWeek;
		}

		updateDayViews();
		hourViewer.setData(timeData, day, weekType);

		Range weekRange = CalendarComparer.getRange(day, weekType);
		Calendar weekStart = weekRange.getStart();
		
		int startYear = weekStart.get(Calendar.YEAR);
		int endYear = weekRange.getEnd().get(Calendar.YEAR);
		String yearString = String.valueOf(startYear);
		if (startYear != endYear)
		{
			yearString += " - " + String.valueOf(endYear);
		}
		
		// The label shows the week number of the first day in the weekType range.
		String weekString = String.valueOf(weekStart.get(Calendar.WEEK_OF_YEAR));
		weekText.setText(weekString);
		long weekTotal = 0;
		
		// The loop moves this calendar forward one day per label, so label i shows the week start
		// plus i days; with a Monday-the-4th start, label 2 shows Wednesday the 6th.
		Calendar workdayState = CalendarComparer.getStart(day, weekType);
		
		for (int i = 0; i < dayLabels.size(); i++)
		{
			TextView view = dayLabels.get(i);
			// The shared finder is prepared for each day before that day's work time is resolved
			// against the week's overrides.
			WorkTimeFinder state = JiffyApplication.getWorkTimeState();
			state.prepare(workdayState);
			WorkTime workTime = state.getWorkTime(workdayState, overrides); 
			if (CalendarComparer.isSame(workdayState, Calendar.getInstance(), RangeUnit.Day))
			{
				view.setTypeface(JiffyApplication.robotoLight, Typeface.BOLD);
			}
			else
			{
				view.setTypeface(JiffyApplication.robotoLight, Typeface.NORMAL);
			}
			
			String dayLabel = CalendarComparer.format(workdayState, "EEE dd", false);
			
			if (CalendarComparer.shouldHighlight(workdayState))
			{
				view.setTextColor(getResources().getColor(R.color.highlight_text));
			}
			else
			{
				view.setTextColor(getResources().getColor(R.color.secondary_text));
			}

			// The day label is underlined only when that day's work time is finished.
			view.getPaint().setUnderlineText(workTime.isFinished());
			view.setText(dayLabel);
			DurationView sum = daySums.get(i);

			long tempTotal = hourViewer.getDayDuration(workdayState);
			weekTotal += tempTotal;
			JiffyDuration duration = new JiffyDuration(tempTotal);
			duration.roundToNearestMinute();
			// A day whose total rounds to zero minutes gets both texts cleared instead of a zero
			// being shown.
			if (duration.isZero())
			{
				sum.setSumText((String) null);
				sum.setSumTextSmall(null);
			}
			else
			{
				sum.setSumText(duration.formatWholeHours());
				sum.setSumTextSmall(duration.formatMinutes());
			}
			
			workdayState.add(Calendar.DAY_OF_MONTH, 1);
		}
		JiffyDuration durationTotal = new JiffyDuration(weekTotal);
		durationTotal.roundToNearestMinute();
	}
	
	public Calendar getDay()
	{
		return day;
	}
	
	/**
	 * Recomputes the per-day sums the same way refresh does, without touching the labels. daySums
	 * is filled by updateDayViews, so before the first setDay the loop has nothing to walk.
	 */
	private void updateWeekSums()
	{
		RangeUnit weekType = RangeUnit.Week;
		if (this.visibleDays == 5)
		{
			weekType = RangeUnit.WorkWeek;
		}
		Calendar workDayState = CalendarComparer.getStart(day, weekType);
		long weekTotal = 0;

		for (int i = 0; i < daySums.size(); i++)
		{
			DurationView sum = daySums.get(i);

			long tempTotal = hourViewer.getDayDuration(workDayState);
			weekTotal += tempTotal;
			JiffyDuration duration = new JiffyDuration(tempTotal);
			duration.roundToNearestMinute();
			if (duration.isZero())
			{
				sum.setSumText((String) null);
				sum.setSumTextSmall(null);
			}
			else
			{
				sum.setSumText(duration.formatWholeHours());
				sum.setSumTextSmall(duration.formatMinutes());
			}
			
			workDayState.add(Calendar.DAY_OF_MONTH, 1);
		}
		JiffyDuration durationTotal = new JiffyDuration(weekTotal);
		durationTotal.roundToNearestMinute();
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
	
	public void refreshHours()
	{
		hourViewer.refresh();
		updateWeekSums();
	}
	
	/**
	 * Reloads the data through setDay for the current day, then refreshes the HourViewer and the
	 * sums again.
	 */
	public void reload()
	{
		setDay(this.day);
		hourViewer.refresh();
		updateWeekSums();
	}
	
	public void scrollHours(int x, int y)
	{
		hourScroller.scrollTo(x, y);
	}
	
	public void resetScroll()
	{
		hourScroller.resetScroll();
	}

	/**
	 * Finds the index of the clicked label; a view that is not a label leaves i at 7. The day is
	 * counted from the start of the full Week. When that week starts on Sunday and only 5 days are
	 * shown, the index shifts by one, so label 0 maps to Monday: with a start of Sunday the 3rd,
	 * clicking label 0 reports Monday the 4th.
	 */
	@Override
	public void onClick(View v)
	{
		if (weekListener != null)
		{
			int i = 0;
			for (TextView textView : dayLabels)
			{
				if (textView.equals(v))
				{
					break;
				}
				i++;
			}
			
			RangeUnit weekType = RangeUnit.Week;
			Calendar weekStart = CalendarComparer.getStart(day, weekType);
			if (weekStart.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY)
			{
				if (visibleDays == 5)
				{
					i++;
				}
			}
			weekStart.add(Calendar.DAY_OF_MONTH, i);
			weekListener.a(weekStart);
		}
	}
}
