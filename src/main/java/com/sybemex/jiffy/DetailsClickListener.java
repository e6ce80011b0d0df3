package com.sybemex.jiffy;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

/**
 * Opens the About screen, which shows the installed version, from the release notes.
 */
public final class DetailsClickListener implements View.OnClickListener {
    private final Activity activity;

    public DetailsClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, AboutActivity.class));
    }
}
