/*
 * Base class for the app's activities. It keeps weak references to attached fragments, so
 * `getVisibleFragments` can return those still alive and visible without keeping them in memory.
 * While started, it listens on the local broadcast manager for data-change broadcasts and reports
 * the activity to the analytics tracker. Subclasses must call `super.onCreate` before `onStart`
 * runs, because that is where the broadcast manager is obtained.
 */
package com.sybemex.jiffy;

import android.app.Activity;
import android.app.Fragment;
import android.content.BroadcastReceiver;
import android.os.Build;
import android.os.Bundle;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;

import com.google.analytics.tracking.android.EasyTracker;
import app.broadcast.Broadcasts;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public abstract class JiffyActivity extends Activity
{
	private BroadcastReceiver dataReceiver = new DataChangedReceiver(this);
	private LocalBroadcastManager localBroadcastManager;

	/**
	 * One entry is added on each attach; cleared references are never removed from this list, only
	 * skipped when it is read.
	 */
	List<WeakReference<Fragment>> attachedFragments = new ArrayList<WeakReference<Fragment>>();

	@Override
	public void onAttachFragment(Fragment fragment)
	{
		attachedFragments.add(new WeakReference<Fragment>(fragment));
	}

	public List<Fragment> getVisibleFragments()
	{
		List<Fragment> res = new ArrayList<Fragment>();
		for (WeakReference<Fragment> wr : attachedFragments)
		{
			Fragment fragment = wr.get();
			if (fragment != null && fragment.isVisible()) res.add(fragment);
		}
		return res;
	}

	protected String getScreenName() { return getClass().getName(); }

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		localBroadcastManager = LocalBroadcastManager.getInstance(this);
	}

	@Override
	protected void onStart()
	{
		super.onStart();

		// Paired with the unregister in `onStop`.
		localBroadcastManager.registerReceiver(dataReceiver, Broadcasts.filter);

		EasyTracker.getInstance(this).activityStart(this);
	}

	@Override
	protected void onResume()
	{
		super.onResume();
	}

	@Override
	protected void onPause()
	{
		super.onPause();
	}

	@Override
	protected void onStop()
	{
		// The receiver and the tracker are both released before the base `onStop` runs.
		localBroadcastManager.unregisterReceiver(dataReceiver);

		EasyTracker.getInstance(this).activityStop(this);
		super.onStop();
	}

	protected void applyContentForeground()
	{
		new TypedValue();

		// The content foreground line is drawn only on API level 18 exactly, and only when the
		// content view is a `FrameLayout`.
		if (Build.VERSION.SDK_INT == 18)
		{
			View view = findViewById(android.R.id.content);
			if(view instanceof FrameLayout)
			{
				FrameLayout layout = (FrameLayout)view;
				layout.setForeground(getResources().getDrawable(R.drawable.actionbar_line));
			}
		}
	}
}
