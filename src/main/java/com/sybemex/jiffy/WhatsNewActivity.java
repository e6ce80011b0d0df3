/*
 * Shows the what's-new screen with a close button, an optional underlined details link and an
 * opt-out checkbox that is stored on finish.
 */
package com.sybemex.jiffy;

import android.os.Bundle;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.MapBuilder;

public class WhatsNewActivity extends JiffyActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.news);
		Button closeButton = (Button) findViewById(R.id.newsClose);
		closeButton.setOnClickListener(new CloseClickListener(this));
		TextView detailsText = (TextView) findViewById(R.id.newsTextDetails2);
		// The details link is wired only when the layout contains this view.
		if(detailsText != null) {
			detailsText.getPaint().setUnderlineText(true);
			detailsText.setOnClickListener(new DetailsClickListener(this));
		}
	}

	@Override
	public void finish() {
		// Saves the checkbox state on every finish, checked or not; the analytics event is sent
		// only when opting out.
		CheckBox optOut = (CheckBox) findViewById(R.id.newsOptOut);
		AppPreferences.setWhatsNewOptOut(optOut.isChecked());
		if(optOut.isChecked())
			EasyTracker.getInstance(this).send(MapBuilder.createEvent("States", "WhatsNewOptOut", "Out", 0L).build());
		super.finish();
	}

}
