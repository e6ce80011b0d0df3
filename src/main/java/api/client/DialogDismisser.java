/*
 * Trigger action that tells the runner's target callback the error is resolved and then closes the
 * dialog.
 */
package api.client;

import android.app.AlertDialog;
import android.app.Dialog;

import runners.DialogRunner;
import util.DurationFormatter;

public final class DialogDismisser extends DurationFormatter {
    public final DialogRunner runner;
    public final Dialog dialog;

    public DialogDismisser(DialogRunner runner, AlertDialog alertDialog) {
        this.runner = runner;
        this.dialog = alertDialog;
    }

    @Override
    public final void onTriggered() {
        ((ErrorResolutionCallback) this.runner.target).onResolved();
        // The isShowing check skips dismiss when the dialog is already closed.
        if (this.dialog.isShowing()) {
            this.dialog.dismiss();
        }
    }
}
