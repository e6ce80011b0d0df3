/*
 * Reports at once, with no user input, whether the latest active entry is running. The result
 * intent carries a blurb, that boolean and an empty bundle. The activity sets RESULT_OK and
 * finishes inside onCreate, so the layout is never used.
 */
package com.sybemex.jiffy;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.di.AppContainer;
import app.model3.RoomTimeEntry;

/**
 * Locale condition plug-in that reports whether a time is running.
 */
public class LocaleEditCondition extends AppCompatActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_automation_select);
        final Intent resultIntent = new Intent();
        final Bundle resultBundle = new Bundle();

        final String blurb = "Is set when a time is running";
        resultIntent.putExtra("com.twofortyfouram.locale.intent.extra.BLURB", blurb);
        RoomTimeEntry latest = AppContainer.getTimeEntryRepo().getLatestActive();
        // When there is no active entry, the state is false.
        boolean myState = latest != null && latest.isRunning();

        resultIntent.putExtra("com.sybemex.jiffy.isrunning.extra.BOOLEAN_STATE", myState);
        resultIntent.putExtra("com.twofortyfouram.locale.intent.extra.BUNDLE", resultBundle);
        this.setResult(RESULT_OK, resultIntent);
        finish();
    }
}
