/*
 * Passes a yes-or-no result on to the backup provider dialog. The dialog, the chosen provider
 * option and the backup manager are fixed at construction. d then either gives the provider's
 * value to the dialog or hands the dialog to the manager's onAttachFragment.
 */
package unnamed;

import com.sybemex.jiffy.backuprestore.SelectBackProviderDialog;

public final class BackProviderCallback implements fm1 {
    public final SelectBackProviderDialog dialog;
    public final ProviderOption provider;
    public final BackupManagerBase context;

    public BackProviderCallback(SelectBackProviderDialog selectBackupProviderDialog, ProviderOption provider, BackupManagerBase backupManagerBase) {
        this.dialog = selectBackupProviderDialog;
        this.provider = provider;
        this.context = backupManagerBase;
    }

    // A TRUE result selects the provider, anything else hands the dialog back.
    @Override
    public final void d(Object obj) {
        // The argument is cast to Boolean, so any other type throws ClassCastException before
        // i01.b runs; null passes the cast.
        if (i01.b((Boolean) obj, Boolean.TRUE)) {
            this.dialog.onProviderSelected(this.provider.value);
        } else {
            this.context.onAttachFragment(this.dialog);
        }
    }
}
