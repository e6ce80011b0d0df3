/*
 * Summary card showing the total time of one filter item: createContent inflates the layout and
 * keeps its views, bindData turns the item's time from the summary into a JiffyDuration, and
 * updateViews writes its hours and minutes, the item's label and color, and the parent's label
 * when needed. bindData must run before updateViews, which reads totalDuration.
 */
package com.sybemex.jiffy.cards;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sybemex.jiffy.R;
import com.sybemex.jiffy.data.JiffyDuration;
import com.sybemex.jiffy.data.TimeDataStore;
import com.sybemex.jiffy.data.TimeTreeData;
import com.sybemex.jiffy.helpers.DurationView;

import java.util.ArrayList;
import java.util.List;

public class SummaryCardDetailsTotals extends SummaryCard
{
	private DurationView firstLevelView;
	
	private TextView firstLevelTitleView;
	private TextView parentTitleView;

	private View contentView;
	private View colorBlob;

	private JiffyDuration totalDuration;
	
	private List<Pair<TimeTreeData, JiffyDuration>> rows = new ArrayList<Pair<TimeTreeData, JiffyDuration>>();
	
	public SummaryCardDetailsTotals(Context context) 
	{
		super(context);
	}

	public SummaryCardDetailsTotals(Context context, AttributeSet attrs) 
	{
		super(context, attrs);
	}

	public SummaryCardDetailsTotals(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
	}

	@Override
	protected View createContent(LayoutInflater inflater)
	{
		// Called from the SummaryCard constructor; these fields have no initializers, so the
		// values assigned here survive subclass construction.
		contentView = inflater.inflate(R.layout.card_summary_details_total, null);

		firstLevelView = new DurationView((ViewGroup)contentView.findViewById(R.id.firstLevelTimeInclude));

		parentTitleView = (TextView)contentView.findViewById(R.id.parentTitle);
		firstLevelTitleView = (TextView)contentView.findViewById(R.id.firstLevelTitle);
		colorBlob = contentView.findViewById(R.id.colorBlob);

		return contentView;
	}

	/**
	 * Unlike the base card, the click also reports the filter item, so the listener knows which
	 * item was tapped.
	 */
	@Override
	public void onClick(View view)
	{
		if (listener != null)
		{
			listener.onCardClicked(this, this.data.range, filter);
		}
	}

	@Override
	protected void bindData()
	{
		// An item without an entry in the summary gets a zero duration.
		long time = getTimeFor(filter);

		totalDuration = new JiffyDuration(time);
	}

	@Override
	protected void updateViews()
	{
		// filter must be set by load before this runs, since its parent key, label and color are
		// read directly.
		firstLevelView.setHours(totalDuration.getHours());
		firstLevelView.setMinutes(totalDuration.getMinutes());

		// Shown only when the summary is not scoped to a parent and the item has one. It is
		// hidden otherwise, so a reused card does not keep the earlier label.
		if (data.parent == null && filter.getParentKey() != null)
		{
			TimeTreeData parent = TimeDataStore.getParent(filter);

			parentTitleView.setText(parent.getLabel());
			parentTitleView.setVisibility(View.VISIBLE);
		}
		else
		{
			parentTitleView.setVisibility(View.GONE);
		}

		firstLevelTitleView.setText(filter.getLabel());

		colorBlob.setBackgroundColor(filter.getColor());
		colorBlob.setVisibility(View.VISIBLE);
	}
}
