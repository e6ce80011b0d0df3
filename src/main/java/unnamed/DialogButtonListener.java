/*
 * Closes the dialog whose button was clicked. The byte fixed at construction chooses dismiss or
 * cancel, whichever button was pressed.
 */
package unnamed;

import android.content.DialogInterface;

public final class DialogButtonListener implements DialogInterface.OnClickListener {

    /**
     * Selects whether the dialog is dismissed (0) or cancelled.
     */
    public final byte action;

    public DialogButtonListener(final byte action) {
        this.action = action;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        switch (action) {
            case 0:
                dialog.dismiss();
                break;
            // Any nonzero action, not only 1, cancels, and the which argument is never read.
            default:
                dialog.cancel();
        }
    }
}
