/*
 * Shows the period's total time, an optional balance against expected work time, and a pie chart
 * with one slice per time sum. bindData computes the durations and the slice geometry into fields.
 * updateViews later writes them into the views that createContent inflated, so the calls must come
 * in the order createContent, bindData, updateViews.
 */
package com.sybemex.jiffy.cards;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sybemex.jiffy.R;
import com.sybemex.jiffy.data.JiffyDuration;
import com.sybemex.jiffy.data.PreferenceData;
import com.sybemex.jiffy.data.TimeDataStore;
import com.sybemex.jiffy.data.WorkTime;
import com.sybemex.jiffy.helpers.DurationView;
import com.sybemex.jiffy.views.PieSlice2;
import com.sybemex.jiffy.views.SimplePieChart;
import com.sybemex.jiffy.views.TimeSum;

import java.util.ArrayList;
import java.util.List;

public class SummaryCardTotals extends SummaryCard {

	private DurationView summaryTimeSection;
	private DurationView balanceSection;
	private View balanceHeaderLabel;
	private SimplePieChart pieChart;

	private JiffyDuration totalDuration;
	private JiffyDuration balanceDuration;
	private List<PieSlice2> slices;

	public SummaryCardTotals(Context context) {
		super(context);
	}

	public SummaryCardTotals(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SummaryCardTotals(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected View createContent(LayoutInflater inflater) {
		View cardView = inflater.inflate(R.layout.card_summary_total, null);
		
		ViewGroup times = (ViewGroup) cardView
				.findViewById(R.id.summaryTimeInclude);
		summaryTimeSection = new DurationView(times);

		ViewGroup extra = (ViewGroup) cardView
				.findViewById(R.id.hourlyBalanceInclude);
		balanceSection = new DurationView(extra);

		balanceHeaderLabel = cardView.findViewById(R.id.hourlyBalanceHeaderLabel);

		pieChart = (SimplePieChart) cardView.findViewById(R.id.pieChart);
		return cardView;
	}

	@Override
	protected void bindData() {
		float sliceStart = 0f;
		long total = getTotalTime();
		totalDuration = new JiffyDuration(total);
		long balanceMillis = 0;
		for (WorkTime time : data.workTimes) {
			balanceMillis += time.getDurationMillis();
		}
		// The balance is total time minus the summed expected work durations; for example, 38 h
		// worked against 40 h expected gives -2 h.
		balanceMillis = total - balanceMillis;
		balanceDuration = new JiffyDuration(balanceMillis);
		
		slices = new ArrayList<PieSlice2>();
		float offset = 0f;
		float overflowWidth = 0f;
		for (TimeSum sum : data.sums) {
			// Each width is the tree's share of the total, from 0 to 1. With a zero total, the
			// width is 0 rather than the NaN of 0/0.
			float width = total == 0 ? 0f : ((float) sum.getTotal()) / ((float) total);
			// Slices get a minimum width; the extra is taken evenly from all slices below
			if (width < 0.02f) {
				// Each slice raised to the 2% floor records how much it grew, so that amount can
				// be handed back below.
				overflowWidth += 0.02f - width;
				width = 0.02f;
			}

			PieSlice2 slice = new PieSlice2(offset, width, sum.getTree()
					.getPaint());
			slices.add(slice);
			offset += width;
		}
		// Example: widths 0.90, 0.09 and 0.01 raise the last one to 0.02, so overflowWidth is 0.01
		// and each slice loses about 0.0033, which brings the sum back to 1. With no sums, the
		// float 0/0 gives NaN, but the loop that follows has nothing to apply it to.
		float overflow = overflowWidth / slices.size();
		for (PieSlice2 s : slices) {
			s.width -= overflow;
		}

		for (PieSlice2 slice : slices) {
			slice.offset = 0;
		}

		// The offsets set in the first pass no longer fit the reduced widths, so each offset is
		// recomputed as the running sum of the widths before it.
		for (PieSlice2 slice : slices) {
			slice.offset = sliceStart;
			sliceStart += slice.width;
		}
	}

	@Override
	protected void updateViews() {
		summaryTimeSection.setHours(totalDuration.formatWholeHours());
		summaryTimeSection.setMinutes(totalDuration.formatMinutes());

		// The preference is read on every update, with "false" as the default value.
		// getBooleanValue is true only for a value of "true".
		PreferenceData useBalance = TimeDataStore.getPreference("useCompensationHours", "false");
		if (!useBalance.getBooleanValue()) {
			balanceSection.setVisibility(View.GONE);
			balanceHeaderLabel.setVisibility(View.GONE);
		} else {
			balanceSection.setVisibility(View.VISIBLE);
			balanceHeaderLabel.setVisibility(View.VISIBLE);
			balanceSection.setHours(balanceDuration.formatWholeHours());
			balanceSection.setMinutes(balanceDuration.formatMinutes());
		}
		
		// The slices computed by bindData are converted to stroke styles here.
		pieChart.setData(PieSlice2.toStrokeStyles(slices));
	}
}
