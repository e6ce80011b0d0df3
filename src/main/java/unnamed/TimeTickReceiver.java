package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.sybemex.jiffy.JiffyTimePickerDialog;

/**
 * Registered by the time picker for ACTION_TIME_TICK: each minute the suggestions are rebuilt, so
 * a selection can never lie in the future.
 */
public final class TimeTickReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        // A receiver registered by an activity is handed that activity as its context.
        if (context instanceof JiffyTimePickerDialog) {
            ((JiffyTimePickerDialog) context).updateSuggestions();
        }
    }
}
