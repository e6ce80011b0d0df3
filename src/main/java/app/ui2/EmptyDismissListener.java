/*
 * Dismiss listener whose callback ignores the event; setting it replaces any earlier dismiss
 * listener on the dialog.
 */
package app.ui2;

import android.content.DialogInterface;

public final class EmptyDismissListener implements DialogInterface.OnDismissListener {
    @Override // android.content.DialogInterface.OnDismissListener
    public final void onDismiss(DialogInterface dialog) {
    }
}
