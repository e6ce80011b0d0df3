/*
 * Base fragment that sends an analytics app-view hit in `onStart` and another in `onStop`. It sets
 * the screen-name field first and clears it on stop. Subclasses call `disableTracking` to skip
 * both hits. The tracker is obtained in `onActivityCreated`, which runs before `onStart`.
 */
package com.sybemex.jiffy;

import android.app.Fragment;
import android.os.Bundle;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.MapBuilder;

public class JiffyFragment extends Fragment
{
	protected boolean trackingEnabled = true;

	protected void disableTracking() {
		// Must be called before `onStart` to have an effect on the hits.
		trackingEnabled = false;
	}

	protected String getScreenName() { return getClass().getName(); }

	private EasyTracker tracker;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) 
	{
		super.onActivityCreated(savedInstanceState);
		tracker = EasyTracker.getInstance(getActivity());
	}

	@Override
	public void onStart() 
	{
		super.onStart();

		if(trackingEnabled)
		{
			// Screen name for the app view hit
			tracker.set("&cd", getScreenName());

			// The screen-name field set above applies to this hit and stays set until `onStop`.
			tracker.send(MapBuilder.createAppView().build());
		}
	}

	@Override
	public void onStop() 
	{
		if(trackingEnabled)
		{
			tracker.send(MapBuilder.createAppView().build());
			tracker.set("&cd", null);
		}
		super.onStop();
	}
}
