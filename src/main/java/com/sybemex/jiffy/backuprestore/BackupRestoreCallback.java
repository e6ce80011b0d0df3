/*
 * Routes events from the backup and restore screen, with one class serving several roles chosen by
 * the mode given at construction. onEvent handles UI triggers: starting a backup and rescheduling
 * auto backup, opening the provider chooser, launching the folder picker at the stored
 * destination, or opening the action sheet for a tapped backup file. accept receives results of
 * background work. Mode 5 only reloads the list; other modes close the fragment's progress dialog,
 * show an error toast when the result is a Throwable, and reload the list.
 */
package com.sybemex.jiffy.backuprestore;

import android.app.Dialog;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import com.sybemex.jiffy.R;

import unnamed.BackupManagerBase;
import app.maps.MapSupport;
import app.model.FileInfoItem;
import app.ui2.AutoBackupApplication;
import eventbus.Subscriber;
import util.async.Callback;

// The mode selects which of the fragment's callbacks this instance stands for.
public final class BackupRestoreCallback implements Subscriber, Callback {
    public final BackupRestoreFragment fragment;
    public final int mode;

    public BackupRestoreCallback(BackupRestoreFragment fragment, int mode) {
        this.mode = mode;

        this.fragment = fragment;
    }

    @Override
    public final void onEvent(Object obj) {
        switch (mode) {
            case 0:
                kotlin.ResultKt.throwOnFailure(obj);
                throw null;
            case 1: {
                // Without a provider nothing happens: no work is cancelled and no schedule is set.
                BackupManagerBase provider = fragment.getViewModel().getProvider();
                if (provider != null) {
                    // All queued WorkManager work is cancelled before the manual backup, and the
                    // auto backup schedule is set up again afterwards.
                    androidx.work.WorkManager.getInstance(fragment.requireContext()).cancelAllWork();
                    fragment.startBackup(provider);
                    AutoBackupApplication.scheduleAutoBackup(fragment.requireContext(), Boolean.TRUE);
                }
                return;
            }
            case 2:
                MapSupport.findNavController(fragment).navigate(R.id.action_backupRestoreFragment_to_selectBackupProviderDialog);
                return;
            case 3: {
                fragment.getParentFragmentManager();
                String destinationPath = fragment.getViewModel().getDestinationPath();
                // An empty stored path is treated like none, so the picker gets a null Uri rather
                // than one parsed from an empty string.
                if (!(destinationPath.length() > 0)) {
                    destinationPath = null;
                }

                Uri uri = destinationPath != null ? Uri.parse(destinationPath) : null;
                fragment.permissionLauncher.launch(uri);
                return;
            }
            default: {
                // Any mode not matched above lands here and expects the event to be the tapped
                // FileInfoItem.
                FileInfoItem item = (FileInfoItem) obj;
                BackupFileActionDialog dialog = new BackupFileActionDialog();
                Bundle bundle = new Bundle();
                bundle.putString("title", item.fileInformation.getTitle());
                dialog.setArguments(bundle);
                // The selected file is stored in the shared view model before the dialog is shown;
                // the dialog's arguments carry only the title.
                fragment.getViewModel().setSelectedFile(item.fileInformation);
                dialog.setTargetFragment(fragment, 0);
                dialog.show(fragment.getParentFragmentManager(), "bottomDialogFragment");
                return;
            }
        }
    }

    @Override
    public final void accept(Object obj) {
        switch (mode) {
            case 5:
                fragment.getViewModel().reloadList();
                return;
            default: {
                // Restores arrive here with mode 6: the progress dialog opened before the task is
                // closed first, whatever the outcome.
                Dialog progressDialog = fragment.progressDialog;
                if (progressDialog != null) {
                    fragment.progressDialog = null;
                    progressDialog.dismiss();
                }
                // A restore that failed hands back its error, so the user learns it did not go
                // through.
                if (obj instanceof Throwable) {
                    Toast.makeText(fragment.requireContext(), R.string.backup_restore_error_occured, Toast.LENGTH_SHORT).show();
                }

                fragment.getViewModel().reloadList();
                return;
            }
        }
    }
}
