/*
 * Shows summary cards in a scrollable area inflated from the fragment_summary layout. A call to
 * load releases and detaches the previous cards, stores the tree data, selected index, calendar
 * and range in fields, and then starts a SummaryLoadTask that is given this view. The stored
 * calendar and range are readable through getCalendar and getRange. cancelLoad and each new load
 * cancel the most recent task, so at most one task started here is left uncancelled. Two static
 * helpers fade a view in from transparent.
 */
package com.sybemex.jiffy.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.view.animation.DecelerateInterpolator;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.sybemex.jiffy.R;
import com.sybemex.jiffy.cards.CardSource;
import com.sybemex.jiffy.cards.SummaryCard;
import com.sybemex.jiffy.data.TimeTreeData;
import com.sybemex.jiffy.data.WorkTime;
import com.sybemex.jiffy.helpers.Range;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class SummaryCardGroupView extends LinearLayout implements AdapterView.OnItemClickListener
{
	private LayoutInflater inflater;
	
	TimeTreeData timeTree;
	int selectedIndex;
	
	private int maxCards = 10;
	/**
	 * Every card held here must have a ViewGroup parent, because load casts getParent() and calls
	 * removeView on it for each entry.
	 */
	List<SummaryCard> cards = new ArrayList<SummaryCard>();
	private Calendar calendar;
	Range range;
	ViewGroup placeHolder1;
	ViewGroup placeHolder2;
	ViewGroup placeHolder3;
	ScrollView cardScrollArea;
	private ViewGroup taskSummary;
	View emptyView = null;
	SummaryHelper summaryHelper;
	List<WorkTime> workTimes = new ArrayList<WorkTime>();
	private Map<Calendar, WorkTime> workTimeByDay = new HashMap<Calendar, WorkTime>();
	CardSource cardSource;
	/**
	 * The task from the latest load call; it stays null until load first runs, which cancelLoad
	 * checks for.
	 */
	private SummaryLoadTask loadTask = null;
	
	public SummaryCardGroupView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		init();
	}
	
	public SummaryCardGroupView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		init();
	}
	
	public SummaryCardGroupView(Context context, CardSource cardSource)
	{
		super(context);
		this.cardSource = cardSource;
		init();
	}
	/**
	 * Every constructor calls this, so cardScrollArea and the placeholders exist before load uses
	 * them. Only the CardSource constructor sets cardSource.
	 */
	private void init()
	{
		inflater = LayoutInflater.from(getContext());
		View v = inflater.inflate(R.layout.fragment_summary, this, true);
		taskSummary = (ViewGroup) v.findViewById(R.id.taskSummary);
		cardScrollArea = (ScrollView) v.findViewById(R.id.cardScrollArea);
		
		placeHolder1 = (ViewGroup) v.findViewById(R.id.placeHolder1);
		placeHolder2 = (ViewGroup) v.findViewById(R.id.placeHolder2);
		placeHolder3 = (ViewGroup) v.findViewById(R.id.placeHolder3);
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position, long id)
	{
		TimeTreeData d = (TimeTreeData) parent.getAdapter().getItem(position);
		if (d == null)
		{
		}
	}
	
	public void cancelLoad()
	{
		if (loadTask != null)
		{
			loadTask.cancel(true);
		}
	}
	
	/**
	 * The previous task is cancelled with interruption allowed before the cards are cleared. The
	 * scroll area is shown again and emptyView is hidden if one has been set.
	 */
	public void load(TimeTreeData treeData, int selected, Calendar c, Range r)
	{
		if (loadTask != null)
		{
			loadTask.cancel(true);
		}
		cardScrollArea.setVisibility(View.VISIBLE);
		if (emptyView != null)
		{
			emptyView.setVisibility(View.GONE);
		}
		{
			// Removing through the iterator keeps the list and the loop in step. Each card is
			// released before it is detached from its parent.
			Iterator<SummaryCard> it = cards.iterator();
			while (it.hasNext())
			{
				SummaryCard card = it.next();
				card.release();
				ViewGroup parent = (ViewGroup) card.getParent();
				parent.removeView(card);
				it.remove();
			}
		}
		// These fields are set before the task is built, so the task sees the new values when it
		// reads them from this view.
		timeTree = treeData;
		selectedIndex = selected;
		calendar = c;
		range = r;
		
		loadTask = new SummaryLoadTask(this);
		loadTask.execute();
	}
	
	public Calendar getCalendar()
	{
		return calendar;
	}
	
	public Range getRange()
	{
		return range;
	}
	
	/**
	 * Sets alpha to 0 and animates it to 1 with deceleration, cancelling any animation already
	 * running on the view. withLayer is only called on Jelly Bean and later, which is why the
	 * NewApi lint check is suppressed.
	 */
	@SuppressLint("NewApi")
	public static void setShowAnimation(View v)
	{
		v.setAlpha(0);
		
		ViewPropertyAnimator a = v.animate();
		a.cancel();
		a.setInterpolator(new DecelerateInterpolator());
		a.alpha(1);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
		{
			a.withLayer();
		}
	}
	
	/**
	 * Same fade as setShowAnimation, except that an animation already running on the view is not
	 * cancelled first.
	 */
	@SuppressLint("NewApi")
	public static void setChildShowAnimation(View v)
	{
		v.setAlpha(0);
		
		ViewPropertyAnimator a = v.animate();
		a.setInterpolator(new DecelerateInterpolator());
		a.alpha(1);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
		{
			a.withLayer();
		}
	}
	
}
