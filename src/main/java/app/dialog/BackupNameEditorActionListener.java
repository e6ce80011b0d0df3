/*
 * Saves the backup name in the given dialog whenever the name field fires any editor action,
 * whatever its action id or key event.
 */
package app.dialog;

import android.view.KeyEvent;
import android.widget.TextView;

import com.sybemex.jiffy.dialogs.EditBackupNameDialog;

import checks.Preconditions;

public final class BackupNameEditorActionListener implements TextView.OnEditorActionListener {

    public final EditBackupNameDialog dialog;

    public BackupNameEditorActionListener(EditBackupNameDialog editBackupNameDialog) {
        this.dialog = editBackupNameDialog;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        Preconditions.checkNotNullParameter(this.dialog, "this$0");
        this.dialog.saveName();
        // Returning true marks the action as handled, so the field's default handling does not
        // run.
        return true;
    }
}
