/*
 * Routes several result callbacks from the backup and restore screen into BackupRestoreFragment,
 * with variant choosing the action. onActivityResult ignores variant and always stores the
 * returned Uri as the destination path. onResult2 handles backup-now, the location prompt, the
 * restore permission launch and file taps, while onResult reloads the backup list. Each branch
 * casts the incoming object to the type its variant expects, so a payload that does not match the
 * variant fails with ClassCastException.
 */
package unnamed;


import android.app.Dialog;
import android.net.Uri;
import android.os.Bundle;

import com.sybemex.jiffy.R;
import com.sybemex.jiffy.backuprestore.BackupRestoreFragment;

public final class BackupCallback implements androidx.activity.result.ActivityResultCallback, ResultCallback, ResultListener {

    public final byte variant;

    public final BackupRestoreFragment fragment;

    public BackupCallback(BackupRestoreFragment backupRestoreFragment, byte b) {
        this.variant = b;
        this.fragment = backupRestoreFragment;
    }

    @Override
    public final void onActivityResult(Object obj) {
        switch (variant) {
            default:
                Uri uri = (Uri) obj;
                String.valueOf(uri);
                // String.valueOf turns a null Uri into the text null instead of failing.
                fragment.getViewModel().setDestinationPath(String.valueOf(uri));
                return;
        }
    }

    @Override
    public final void onResult2(Object obj) {
        switch (variant) {
            case 3:
                BackupNowAction result = (BackupNowAction) obj;
                BackupRestoreFragment backupRestoreFragment = fragment;
                BackupManagerBase provider = backupRestoreFragment.getViewModel().getProvider();
                // Without a chosen provider the backup request is dropped and nothing runs.
                if (provider != null) {
                    // All scheduled WorkManager jobs are cancelled before the new backup starts;
                    // setupAutoBackup is then called with true as the last step.
                    androidx.work.WorkManager.getInstance(backupRestoreFragment.requireContext()).cancelAllWork();
                    BackupManagerBase provider2 = backupRestoreFragment.getViewModel().getProvider();
                    String name = provider2 != null ? BackupManagerFactory.describe(provider2) : null;
                    Analytics.logEvent("Maintenance", "Backup", name);
                    // Starts the provider task in mode 2, and its result goes to an
                    // ActionDispatcher on the same fragment in mode 6.
                    new MultiBehaviorAdapter(new ProviderTask(provider, (byte) 2)).fetchSettingsAsync(new ActionDispatcher(backupRestoreFragment, (byte) 6));
                    DatabaseHolder.setupAutoBackup(backupRestoreFragment.getContext(), true);
                }
                return;
            case 4:
                AutoBackupHintAction request = (AutoBackupHintAction) obj;
                androidx.navigation.NavController findNavController = androidx.navigation.fragment.NavHostFragment.findNavController(fragment);
                // Opens the backup provider picker, passing the title and subtitle resource ids
                // and showDisable set to false.
                findNavController.navigate(R.id.action_backupRestoreFragment_to_selectBackupProviderDialog, androidx.core.os.BundleKt.bundleOf(new kotlin.Pair[]{new kotlin.Pair("title", Integer.valueOf(R.string.select_backup_location_title)), new kotlin.Pair("subtitle", Integer.valueOf(R.string.select_backup_location_subtitle)), new kotlin.Pair("showDisable", Boolean.FALSE)}), null);
                return;
            case 5:
                PathFormatter restoreRequest = (PathFormatter) obj;
                fragment.getParentFragmentManager();
                androidx.activity.result.ActivityResultLauncher permissionLauncher = fragment.permissionLauncher;
                String destinationPath = fragment.getViewModel().getDestinationPath();
                // An empty saved path counts as none, so the launcher receives null instead of a
                // Uri parsed from an empty string.
                if (destinationPath.length() <= 0) {
                    destinationPath = null;
                }
                permissionLauncher.launch(destinationPath != null ? Uri.parse(destinationPath) : null);
                return;
            default:
                app.model.FileInfoItem event = (app.model.FileInfoItem) obj;
                com.sybemex.jiffy.backuprestore.BackupFileActionDialog backupOptionsDialog = new com.sybemex.jiffy.backuprestore.BackupFileActionDialog();
                Bundle bundle = new Bundle();
                bundle.putString("title", event.fileInformation.getTitle());
                backupOptionsDialog.setArguments(bundle);
                // The tapped file is stored in the view model before the dialog shows, and the
                // dialog gets this fragment as its target with request code 0.
                fragment.getViewModel().setSelectedFile(event.fileInformation);
                backupOptionsDialog.setTargetFragment(fragment, 0);
                backupOptionsDialog.show(fragment.getParentFragmentManager(), "bottomDialogFragment");
                return;
        }
    }

    @Override
    public final void onResult(Object obj) {
        Void result = (Void) obj;
        switch (variant) {
            // Variant 0 only reloads the list; every other variant first closes any open progress
            // dialog.
            case 0:
                fragment.getViewModel().reloadList();
                return;
            default:
                BackupRestoreFragment backupRestoreFragment = fragment;
                Dialog dialog = backupRestoreFragment.progressDialog;
                if (dialog != null) {
                    // The field is cleared before dismissing, so a later result finds no dialog
                    // and skips the dismiss.
                    backupRestoreFragment.progressDialog = null;
                    dialog.dismiss();
                }
                backupRestoreFragment.getViewModel().reloadList();
                return;
        }
    }
}
