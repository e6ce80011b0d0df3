package com.sybemex.jiffy.preferences;

import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

import com.sybemex.jiffy.R;

import unnamed.Activity2;
import unnamed.ColorResources;
import unnamed.ColorUtils;
import unnamed.FragmentManagerRef;
import unnamed.FragmentTransactionHelper;
import unnamed.NfcEditFragment;
import unnamed.PackageInfoSource;

/**
 * Activity hosting NfcEditFragment for the badge named in the launching intent.
 */
public class NFCEditPreference extends PackageInfoSource {
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Only on a fresh start; on recreation the fragment manager restores the fragment.
		if (savedInstanceState == null) {
			Intent intent = this.getIntent();
			intent.getClass();
			// Read as "badgeId" but forwarded as "badgeUuid". A missing extra makes getStringExtra
			// return null, and null is passed on.
			String badgeId = intent.getStringExtra("badgeId");

			FragmentManagerRef fm = this.getSupportFragmentManager();
			FragmentTransactionHelper ft = new FragmentTransactionHelper(fm);

			Bundle args = new Bundle();
			args.putString("badgeUuid", badgeId);

			Activity2 fragment = new NfcEditFragment();
			fragment.setArguments(args);
			ft.replace(android.R.id.content, fragment, "nfcEditFragment");
			ft.commit(false);
		}

		// Runs on every create, including recreation, because the window color is not restored
		// with the fragments.
		int color = ColorResources.getColor(this, R.color.jiffy_gray_medium);
		color = ColorUtils.adjust(color);
		Window window = this.getWindow();
		window.setStatusBarColor(color);
	}
}
