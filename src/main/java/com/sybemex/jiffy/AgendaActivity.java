/*
 * Shows one day's agenda by hosting a SingleDayFragment from the layout and giving it a date, with
 * an Up button and EasyTracker start/stop reporting. onCreate first gives the fragment today's
 * date, and onResume then replaces it with the Calendar passed as the "date" extra, so the
 * launching intent must carry that extra.
 */
package com.sybemex.jiffy;

import android.app.Activity;
import android.os.Bundle;
import androidx.core.app.NavUtils;
import android.view.MenuItem;

import com.google.analytics.tracking.android.EasyTracker;
import com.sybemex.jiffy.fragments.SingleDayFragment;

import java.util.Calendar;

public class AgendaActivity extends Activity {

	private SingleDayFragment				dayFragment;
	private Calendar						date;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_agenda);
		dayFragment = (SingleDayFragment) getFragmentManager().findFragmentById(R.id.fragmentHolder);
		dayFragment.setDate(Calendar.getInstance());
		// The extra is read once here, but onResume reapplies it each time, so the fragment
		// returns to this date whenever the activity comes back to the foreground.
		date = (Calendar) getIntent().getExtras().getSerializable("date");
		getActionBar().setDisplayHomeAsUpEnabled(true);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			NavUtils.navigateUpFromSameTask(this);
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}

	@Override
	protected void onResume() {
		dayFragment.setDate(date);
		super.onResume();
	}

    @Override
    protected void onStart() {
        super.onStart();
        EasyTracker.getInstance().activityStart(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        EasyTracker.getInstance().activityStop(this);
    }
}
