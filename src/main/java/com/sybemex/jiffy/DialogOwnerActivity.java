/*
 * Shows a modal alert when created, asking the user to re-assign their tasks after a data change,
 * with a single Ok button whose clicks go to a DialogClickListener built with this activity.
 */
package com.sybemex.jiffy;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;

import unnamed.DialogClickListener;

public class DialogOwnerActivity extends Activity {
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getIntent();
        final AlertDialog.Builder alert = new AlertDialog.Builder(this);
		alert.setTitle("Sorry!");
		alert.setMessage("Due to datachange, you should re-assign all your Jiffy tasks");
		final DialogClickListener listener = new DialogClickListener(this, (byte) 0);
		alert.setPositiveButton("Ok", listener);
		alert.create()
			.show();
	}

	@Override
	public final void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
	}
}
