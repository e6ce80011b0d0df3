package unnamed;

import android.view.View;

import app.projects.ChartScreen;

/**
 * Click listener of the summary overview's range button: the screen that holds the row hands its
 * item to the screen's event bus, where the summary's owner handles it.
 */
public final class BindingClickListener implements View.OnClickListener {
    public ChartScreen handler;

    public BindingClickListener(byte kind) {
    }

    @Override
    public void onClick(View view) {
        handler.dispatch(handler.item);
    }
}
