/*
 * Activity that opens the NFC badge editor. On a fresh start it passes the intent's "badgeId"
 * extra to an NfcEditFragment as "badgeUuid" and places that fragment over the whole content area.
 */
package com.sybemex.jiffy.preferences;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

import com.sybemex.jiffy.R;

import androidx.fragment.app.Fragment;
import androidx.core.content.ContextCompat;
import unnamed.ColorUtils;
import unnamed.NfcEditFragment;
import app.ui2.BaseActivity;

public class NFCEditPreference extends BaseActivity {
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Skipped after recreation, when the FragmentManager restores the tagged fragment itself.
		if (savedInstanceState == null) {
			Intent intent = this.getIntent();
			intent.getClass();
			String badgeId = intent.getStringExtra("badgeId");

			FragmentManager fm = this.getSupportFragmentManager();
			FragmentTransaction ft = fm.beginTransaction();

			Bundle args = new Bundle();
			args.putString("badgeUuid", badgeId);

			Fragment fragment = new NfcEditFragment();
			fragment.setArguments(args);
			ft.replace(android.R.id.content, fragment, "nfcEditFragment");
			ft.commit();
		}

		// Outside the check, so the status bar color is applied on recreation as well as on a
		// fresh start.
		int color = ContextCompat.getColor(this, R.color.jiffy_gray_medium);
		color = ColorUtils.adjust(color);
		Window window = this.getWindow();
		window.setStatusBarColor(color);
	}
}
