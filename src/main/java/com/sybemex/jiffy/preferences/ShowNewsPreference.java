/*
 * A settings screen with one switch for showing news, and an Up button that returns to the parent
 * screen. The switch shows the inverse of the stored opt-out flag, and NewsOptOutListener handles
 * changes.
 */
package com.sybemex.jiffy.preferences;

import android.os.Bundle;
import androidx.core.app.NavUtils;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import com.sybemex.jiffy.AppPreferences;
import com.sybemex.jiffy.JiffyActivity;
import com.sybemex.jiffy.JiffyApplication;
import com.sybemex.jiffy.R;
import com.sybemex.jiffy.helpers.TypefaceHelper;

public class ShowNewsPreference extends JiffyActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_preference_show_news);
		TypefaceHelper.applyTypeface((ViewGroup)findViewById(R.id.root), JiffyApplication.robotoLight);
		
		CompoundButton checkBox = (CompoundButton)findViewById(R.id.switchNewsOptOut);
		// Checked means news is shown, so the stored opt-out value is inverted.
		checkBox.setChecked(!AppPreferences.isNewsOptOut());
		checkBox.setOnCheckedChangeListener(new NewsOptOutListener(this));
		
		setupActionBar();
		applyContentForeground();
	}
	
	/**
	 * Set up the {@link android.app.ActionBar}.
	 */
	private void setupActionBar() {
		getActionBar().setDisplayHomeAsUpEnabled(true);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		// Respond to the action bar's Up/Home button
		case android.R.id.home:
			// Up goes to the parent activity named for this screen rather than simply finishing.
			NavUtils.navigateUpFromSameTask(this);
			return true;
		}
		return super.onOptionsItemSelected(item);	
	}
}
