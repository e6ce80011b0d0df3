/*
 * Looks up the name field of the backup name dialog once, in the given root view, and keeps it for
 * callers.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

/** Binding of backup_name_dialog. */
public final class BackupNameBinding extends LayoutRootBinding {
    public final EditText nameInput;

    public BackupNameBinding(View root) {
        super(root, (byte) 0);
        nameInput = root.findViewById(com.sybemex.jiffy.R.id.nameInput);
    }
}
