/*
 * Finishes the activity given to the constructor whenever the listened view is clicked, whichever
 * view that is.
 */
package com.sybemex.jiffy;

import android.app.Activity;
import android.view.View;

/**
 * Closes the screen it was made for.
 */
public final class CloseClickListener implements View.OnClickListener {
    private final Activity activity;

    public CloseClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
