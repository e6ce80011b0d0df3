/*
 * Implements an editor-action callback that tells the backup-name dialog it holds to save the
 * name, for every action, and always reports the action as consumed.
 */
package unnamed;

import android.view.KeyEvent;
import android.widget.TextView;

import com.sybemex.jiffy.dialogs.EditBackupNameDialog;

/**
 * Saves the backup name on any editor action.
 */
public final class EditBackupNameListener implements TextView.OnEditorActionListener {

    public final EditBackupNameDialog dialog;

    public EditBackupNameListener(EditBackupNameDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        dialog.saveName();
        return true;
    }
}
