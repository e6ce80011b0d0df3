package unnamed;

import android.app.Dialog;
import android.content.DialogInterface;

public final class DialogDismissListener implements DialogInterface.OnDismissListener {
    public final DialogHost owner;

    public DialogDismissListener(DialogHost dialogHost) {
        this.owner = dialogHost;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        // Forwards the dismiss only while the host holds a dialog, and passes the host's own
        // dialog rather than the received interface.
        DialogHost dialogHost = this.owner;
        Dialog dialog = dialogHost.dialog;
        if (dialog != null) {
            dialogHost.onDismiss(dialog);
        }
    }
}
