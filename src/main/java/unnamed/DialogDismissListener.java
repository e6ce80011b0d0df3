/*
 * Forwards a dialog dismissal to the owning DialogFragment's onDismiss, passing the fragment's own
 * current dialog rather than the interface it received. If the fragment has no dialog at that
 * point, the call is dropped.
 */
package unnamed;

import androidx.fragment.app.DialogFragment;

import android.app.Dialog;
import android.content.DialogInterface;

public final class DialogDismissListener implements DialogInterface.OnDismissListener {
    public final DialogFragment owner;

    public DialogDismissListener(DialogFragment dialogHost) {
        this.owner = dialogHost;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        DialogFragment dialogHost = this.owner;
        Dialog dialog = dialogHost.getDialog();
        if (dialog != null) {
            dialogHost.onDismiss(dialog);
        }
    }
}
