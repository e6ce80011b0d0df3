package com.sybemex.jiffy.backuprestore;

import android.app.Dialog;
import android.net.Uri;
import android.os.Bundle;

import com.sybemex.jiffy.R;

import app.backup.BackupProvider;
import app.maps.MapSupport;
import app.model.FileInfoItem;
import app.ui2.AutoBackupApplication;
import eventbus.Subscriber;
import routing.RangeFactory;
import scheduling.Scheduler;
import support.TypeChecks;
import util.async.Callback;

// The mode selects which of the fragment's callbacks this instance stands for.
public final class BackupRestoreCallback implements Subscriber, Callback {
    /**
     * The fragment whose model, dialogs and launchers every mode acts on.
     */
    public final BackupRestoreFragment fragment;
    public final int mode;

    public BackupRestoreCallback(BackupRestoreFragment fragment, int mode) {
        this.mode = mode;

        this.fragment = fragment;
    }

    @Override
    public final void onEvent(Object obj) {
        // Modes 0 to 3 and the default branch handle different events; the default branch expects
        // a FileInfoItem.
        switch (mode) {
            case 0:
                TypeChecks.checkType(obj);
                throw null;
            case 1: {
                BackupProvider provider = fragment.getModel().getProvider();
                if (provider != null) {
                    // Everything queued on the scheduler is cancelled before the manual backup
                    // starts, and auto backup is scheduled again afterwards.
                    Scheduler.getInstance(fragment.requireContext()).cancelAll();
                    fragment.startBackup(provider);
                    AutoBackupApplication.scheduleAutoBackup(fragment.requireContext(), Boolean.TRUE);
                }
                return;
            }
            case 2:
                RangeFactory.navigate(MapSupport.findNavController(fragment), R.id.action_backupRestoreFragment_to_selectBackupProviderDialog, false);
                return;
            case 3: {
                fragment.getParentFragmentManager();
                String destinationPath = fragment.getModel().getDestinationPath();
                // An empty destination path counts as none, so the launcher receives a null Uri.
                if (!(destinationPath.length() > 0)) {
                    destinationPath = null;
                }

                Uri uri = destinationPath != null ? Uri.parse(destinationPath) : null;
                fragment.permissionLauncher.launch(uri);
                return;
            }
            default: {
                FileInfoItem item = (FileInfoItem) obj;
                BackupFileActionDialog dialog = new BackupFileActionDialog();
                Bundle bundle = new Bundle();
                bundle.putString("title", item.fileInformation.getTitle());
                dialog.setArguments(bundle);
                // The selected file is stored on the model before the dialog opens, with the
                // fragment set as the dialog's target.
                fragment.getModel().setSelectedFile(item.fileInformation);
                dialog.setTarget(0, fragment);
                dialog.show(fragment.getParentFragmentManager(), "bottomDialogFragment");
                return;
            }
        }
    }

    @Override
    public final void accept(Object obj) {
        switch (mode) {
            case 5:
                fragment.getModel().reloadList();
                return;
            default: {
                // The field is cleared before dismissing, so a second callback finds null and
                // skips the dismiss.
                Dialog progressDialog = fragment.progressDialog;
                if (progressDialog != null) {
                    fragment.progressDialog = null;
                    progressDialog.dismiss();
                }

                fragment.getModel().reloadList();
                return;
            }
        }
    }
}
