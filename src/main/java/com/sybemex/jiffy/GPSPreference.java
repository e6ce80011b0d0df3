/*
 * Screen that shows the automatic reminders preference layout under an action bar whose home icon
 * navigates Up to the parent activity. Its options menu comes from the gpspreference menu
 * resource.
 */
package com.sybemex.jiffy;

import android.app.Activity;
import android.os.Bundle;
import androidx.core.app.NavUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

public class GPSPreference extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.preference_automatic_reminders);
        
        getActionBar().setDisplayHomeAsUpEnabled(true);
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
	    MenuInflater inflater = getMenuInflater();
	    inflater.inflate(R.menu.gpspreference, menu);
	    return true;
	}
	
	/**
	 * Handle menu selection
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
	    // Handle item selection
	    switch (item.getItemId()) {
	    	// Only the home item is handled here, and other ids fall through to the Activity
	    	// default.
	    	case android.R.id.home:
	    		NavUtils.navigateUpFromSameTask(this);
	    		return true;
	        default:
	            return super.onOptionsItemSelected(item);
	    }
	}
}
