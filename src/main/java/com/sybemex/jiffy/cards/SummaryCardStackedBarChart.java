/*
 * Builds a chart with one data set per time sum and one tick per group of dates, then plots each
 * sum's hours for every date step in the period bounds at that step's group tick. bindData works
 * in three passes that share state: it registers data sets keyed by tree, then ticks keyed by
 * group key, then adds points looked up through both maps. createContent must run before bindData,
 * because it sets chart. updateViews only marks the chart dirty, so it relies on bindData having
 * filled it.
 */
package com.sybemex.jiffy.cards;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.sybemex.jiffy.R;
import com.sybemex.jiffy.data.JiffyDuration;
import com.sybemex.jiffy.data.TimeData;
import com.sybemex.jiffy.data.TimeTreeData;
import com.sybemex.jiffy.helpers.Range;
import com.sybemex.jiffy.views.GraphView;
import com.sybemex.jiffy.views.TimeSum;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class SummaryCardStackedBarChart extends SummaryCard {

	private View cardView;

	private GraphView chart;

	private long accumulatedTime;

	public SummaryCardStackedBarChart(Context context) {
		super(context);
	}

	public SummaryCardStackedBarChart(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SummaryCardStackedBarChart(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected View createContent(LayoutInflater inflater) {
		cardView = inflater.inflate(R.layout.card_summary_worktime_distribution,
				null);
		chart = (GraphView) cardView.findViewById(R.id.chart);
		return cardView;
	}

	@Override
	protected void bindData() {
		// The initial value covers a period type that no case matches; Day and Week both end with
		// a DayOrWeekPeriod.
		SummaryPeriod tickInfo = new DayOrWeekPeriod(this);
		switch (data.period.getType()) {
		case Day:
			tickInfo = new DayOrWeekPeriod(this);
		case Week:
			tickInfo = new DayOrWeekPeriod(this);
			break;
		case Month:
			tickInfo = new MonthPeriod(this);
			break;
		case Year:
			tickInfo = new YearPeriod(this);
			break;
		case Custom:
			tickInfo = new CustomPeriod(this, data.period);
			break;
		}
		Map<TimeTreeData, Integer> setIds = new HashMap<TimeTreeData, Integer>();
		// The chart is cleared before sets and ticks are added, so binding again does not stack on
		// the previous data.
		chart.clear();
		for (TimeSum sum : data.sums) {
			TimeTreeData tree = sum.getTree();
			setIds.put(tree, chart.addDataSet(tree.getLabel(), tree.getPaint()));
		}
		Map<String, Integer> ticks = new HashMap<String, Integer>();

		Iterator<Calendar> tickIterator = data.period
				.iterateBetween(tickInfo.getBounds().getStart(), tickInfo
						.getBounds().getStop());
		// Only a date whose group key differs from the previous date's key adds a tick, so
		// consecutive dates in one group share a tick. For example, daily steps grouped by week
		// give one tick per week.
		String prevLabel = "";
		while (tickIterator.hasNext()) {
			Calendar next = tickIterator.next();
			String label = tickInfo.getGroupKey(next);
			if (prevLabel.equals(label)) {
				continue;
			}
			String displayLabel = tickInfo.getLabel(next);
			ticks.put(label, chart.addTick(displayLabel));
			prevLabel = label;
		}

		Map<String, JiffyDuration> sums = new HashMap<String, JiffyDuration>();
		// The total is reset on every bind and grows by each overlap found below.
		accumulatedTime = 0;
		Iterator<Calendar> it = data.period.iterateBetween(
				tickInfo.getBounds().getStart(), tickInfo.getBounds().getStop());
		while (it.hasNext()) {
			Calendar item = it.next();
			Range range = tickInfo.getRangeFor(item);
			String key = tickInfo.getGroupKey(item);

			for (TimeSum timeSum : data.sums) {
				long result = 0;
				for (TimeData entry : timeSum) {
					result += entry.getOverlapDuration(range);
					accumulatedTime += entry.getOverlapDuration(range);
				}
				JiffyDuration hours = new JiffyDuration(result);
				Integer setId = setIds.get(timeSum.getTree());
				// The key was registered by the tick pass, which walked the same dates with the
				// same grouping.
				int ticksId = ticks.get(key);
				// A point is added for each date step, so several steps in one group each add a
				// point at the same tick.
				chart.addPoint(setId, ticksId, hours.getTotalHours());
			}
		}
		// End ticks are highlighted only for periods that are not stacked.
		if (!tickInfo.stacked) {
			chart.highlightEndTicks();
		}
	}

	@Override
	protected void updateViews() {
		chart.markDirty();
	}
}
