package com.sybemex.jiffy.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Window;
import android.view.WindowManager;

import unnamed.AppViewModel;
import unnamed.BackupNameDialogBinding;
import unnamed.BaseDialogFragment;
import unnamed.BindingInflater;
import unnamed.DialogBuilder;
import unnamed.DialogButtonListener;
import unnamed.DialogParams;
import unnamed.EditBackupNameListener;
import unnamed.LateInit;
import unnamed.ModelProvider;
import unnamed.PersistedUriStore;
import unnamed.SampleDataClickListener;
import unnamed.TaggedRunnable;

/**
 * Dialog for editing the backup name. The text is prefilled from stored preferences and written
 * back through the view model.
 */
public final class EditBackupNameDialog extends BaseDialogFragment {

    public BackupNameDialogBinding binding;
    public AppViewModel model;

    @Override
    public final Dialog onCreateDialog(Bundle savedState) {
        LayoutInflater inflater =  requireActivity().getLayoutInflater();
        binding = (BackupNameDialogBinding) BindingInflater.inflate(
                inflater,
                com.sybemex.jiffy.R.layout.backup_name_dialog,
                null,
                false
        );
        model = (AppViewModel) new ModelProvider(requireActivity()).get(AppViewModel.class);

        // Prefill only on first creation. After a restore, the input keeps what the user had
        // typed, and prefilling again would overwrite it.
        if (savedState == null) {
            PersistedUriStore persistedUri = new PersistedUriStore(requireActivity());
            persistedUri.preferences.getString("name", null);
            // With no stored name the lookup gives null, which leaves the field empty.
            getBinding().nameInput.setText(
                    new PersistedUriStore(requireContext())
                            .preferences.getString("name", null)
            );
            requireActivity().runOnUiThread(new TaggedRunnable(EditBackupNameDialog.this, (byte) 10));
        }

        DialogBuilder builder = new DialogBuilder(requireContext());
        builder.setPositiveButton(com.sybemex.jiffy.R.string.ok, new DialogButtonListener(this, (byte) 0));
        builder.setNegativeButton(
                com.sybemex.jiffy.R.string.cancel,
                new SampleDataClickListener((byte) 2)
        );
        ((DialogParams) builder.params).view = getBinding().root;
        getBinding().nameInput.setOnEditorActionListener(new EditBackupNameListener(this));

        Dialog dialog = builder.create();
        Window window = dialog.getWindow();
        // getWindow can return null. When a window exists, the keyboard is shown at once so the
        // user can type immediately.
        if (window != null) {
            window.setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        }
        return dialog;
    }

    /**
     * Throws until onCreateDialog has set the binding, so it is usable only after the dialog is
     * created.
     */
    public final BackupNameDialogBinding getBinding() {
        BackupNameDialogBinding current = binding;
        if (current != null) {
            return current;
        } else {
            LateInit.throwUninitialized("binding");
            throw null;
        }
    }

    /**
     * Saves first and then dismisses. If no dialog is showing, only the save happens, and a
     * missing model throws before anything is written.
     */
    public final void saveName() {
        AppViewModel current = model;
        if (current != null) {
            current.repository.update(String.valueOf(getBinding().nameInput.getText()));
            Dialog dialog = currentDialog;
            if (dialog != null) {
                dialog.dismiss();
            }
        } else {
            LateInit.throwUninitialized("model");
            throw null;
        }
    }
}
