package unnamed;

import android.view.View;

import app.time.Clock;

import com.sybemex.jiffy.JiffyTimePickerDialog;

/**
 * Picks a suggested time in the time picker and closes it with that time. "Now" (-2) is resolved
 * to the current time here; "running" (-1) puts the helix into running mode.
 */
public final class SuggestionClickListener implements View.OnClickListener {
    public final JiffyTimePickerDialog dialog;
    public final Suggestion suggestion;
    public final byte kind;

    public SuggestionClickListener(JiffyTimePickerDialog dialog, Suggestion suggestion, byte kind) {
        this.dialog = dialog;
        this.suggestion = suggestion;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        long time = suggestion.time == -2L ? Clock.getMillis() : suggestion.time;
        // The selected time is read from the helix, so it is made the visible selector.
        dialog.helixSelector.setVisibility(View.VISIBLE);
        if (time == -1L) {
            dialog.helixSelector.running = true;
        } else {
            dialog.helixSelector.running = false;
            dialog.helixSelector.setTimeMs(time);
        }
        dialog.finishWithSelection();
    }
}
