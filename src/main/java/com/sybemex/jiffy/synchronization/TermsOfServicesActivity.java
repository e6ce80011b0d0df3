/*
 * Shows the terms layout and closes when the user accepts, storing the acceptance in AppPrefs;
 * once acceptance is stored, the activity finishes right away on creation.
 */
package com.sybemex.jiffy.synchronization;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.sybemex.jiffy.R;
import com.sybemex.jiffy.prefs.AppPrefs;

public class TermsOfServicesActivity extends Activity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.terms_of_services);

        Button acceptButton = (Button) findViewById(R.id.acceptToS);
        acceptButton.setOnClickListener(this);

        // This check runs after the layout and listener are set up, so a user who has already
        // accepted sees the activity close at once.
        if (AppPrefs.isTermsAccepted()) {
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        AppPrefs.setTermsAccepted(true);
        finish();
    }
}
