/*
 * Abstract base for summary cards: each constructor calls initialize, which styles the card and
 * adds the subclass's createContent view, hidden at first. load stores the summary data and filter
 * item and starts a SummaryLoadTask for this card, and cancelLoad cancels it. Subclasses fill
 * bindData and updateViews and can read times from data.sums through getTimeFor and getTotalTime.
 */
package com.sybemex.jiffy.cards;

import android.content.Context;
import android.graphics.Canvas;
import android.os.AsyncTask;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.sybemex.jiffy.JiffyApplication;
import com.sybemex.jiffy.R;
import com.sybemex.jiffy.data.TimeTreeData;
import com.sybemex.jiffy.helpers.Range;
import com.sybemex.jiffy.helpers.TypefaceHelper;
import com.sybemex.jiffy.views.TimeSum;

public abstract class SummaryCard extends FrameLayout implements View.OnClickListener
{
	View detailsView;

	protected SummaryData data;
	protected TimeTreeData filter;

	protected AsyncTask<Object, Void, Void> loadTask;
	protected CharSequence title;

	protected CardSource listener = null;

	public SummaryCard(Context context)
	{
		super(context);
		initialize();
	}

	
	public SummaryCard(Context context, AttributeSet attrs) 
	{
		super(context, attrs);
		initialize();
	}

	public SummaryCard(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		initialize();
	}

	/**
	 * The base card reports its range with no filter item; subclasses may pass one.
	 */
	@Override
	public void onClick(View view) 
	{
		if (listener != null)
		{
			listener.onCardClicked(this, this.data.range, null);
		}
	}
	
	public void setListener(CardSource listener)
	{
		this.listener = listener;
		this.setOnClickListener(this);
		this.setClickable(true);
	}
	
	/**
	 * Valid only after load, since data is null until then.
	 */
	public Range getRange()
	{
		return data.range;
	}
	
	private void initialize()
	{
		setBackgroundResource(R.drawable.project_card_color);
		setClipChildren(false);
		setClipToPadding(false);

		// createContent runs inside the superclass constructor, before subclass field
		// initializers; a field it assigns must have no initializer, or that initializer would
		// overwrite it.
		detailsView = this.createContent(LayoutInflater.from(getContext()));
		detailsView.setVisibility(INVISIBLE);
		addView(detailsView);

        TypefaceHelper.applyTypeface(this, JiffyApplication.robotoLight);
	}

	@Override
	protected void dispatchDraw(Canvas canvas)
	{
		super.dispatchDraw(canvas);
	}
	
	protected long getTimeFor(TimeTreeData project)
	{
		// Returns 0 when the item has no entry in data.sums.
		long millis = 0;
		TimeSum timer = data.sums.find(project);
		
		if (timer != null)
		{
			millis = timer.getTime();
		}
		
		return millis;
	}

	protected long getTotalTime()
	{
		long millis = 0;

		for(TimeSum sum : data.sums)
		{
			millis += sum.getTime();
		}

		return millis;
	}

	public final void load(SummaryData data, TimeTreeData data2)
	{
		this.data = data;
		this.filter = data2;

		loadTask = new SummaryLoadTask(this);
		// The cast makes null the whole parameter array instead of a one-element array holding
		// null.
		loadTask.execute((Object[])null);
	}
	
	protected abstract View createContent(LayoutInflater inflater);
	protected abstract void bindData();
	protected abstract void updateViews();
	
	public void setTitle(int resId)
	{
		setTitle(getContext().getString(resId));
	}

	public SummaryData getData() 
	{
		return data;
	}
	
	public TimeTreeData getFilter()
	{
		return filter;
	}

	public void setTitle(CharSequence title)
	{
		this.title = title;
	}

	public void cancelLoad()
	{
		// Passing true lets the running task's thread be interrupted.
		if (loadTask != null) loadTask.cancel(true);
	}
}
