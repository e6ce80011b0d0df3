/*
 * Dialog for editing a name stored through the app's repository. onCreateDialog inflates the
 * backup_name_dialog layout with data binding and takes the activity-scoped AppViewModel. On a
 * fresh start it also fills the input with the "name" value from the BackupSettings preferences.
 * saveName writes the input's text through the repository's setDeviceName and then dismisses; it
 * reads binding and model, so it works only after onCreateDialog has set them.
 */
package com.sybemex.jiffy.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Window;
import android.view.WindowManager;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import app.ui2.ButtonClickListener;
import app.ui2.DialogButtonListener;
import checks.Preconditions;
import unnamed.AppViewModel;
import unnamed.BackupNameBinding;
import unnamed.BackupSettings;
import unnamed.EditBackupNameListener;

public final class EditBackupNameDialog extends DialogFragment {
    public static final int DEFAULT_FLAGS = 0;

    /**
     * Both stay null until onCreateDialog runs; getBinding and saveName throw through
     * Preconditions if they are read earlier.
     */
    public BackupNameBinding binding;
    public AppViewModel model;

    @Override
    public final Dialog onCreateDialog(Bundle savedState) {
        LayoutInflater inflater =  requireActivity().getLayoutInflater();
        binding = (BackupNameBinding) DataBindingUtil.inflate(
                inflater,
                com.sybemex.jiffy.R.layout.backup_name_dialog,
                null,
                false
        );
        // Scoped to the activity, so the dialog shares one AppViewModel with the activity and its
        // other fragments.
        model = new ViewModelProvider(requireActivity()).get(AppViewModel.class);

        if (savedState == null) {
            BackupSettings persistedUri = new BackupSettings(requireActivity());
            persistedUri.prefs.getString("name", null);
            // A missing stored name gives null, which the text field shows as empty text.
            getBinding().nameInput.setText(
                    new BackupSettings(requireContext())
                            .prefs.getString("name", null)
            );
            // Called on the main thread, runOnUiThread runs this at once; it puts the cursor after
            // the last character, e.g. position 4 for "home", or 0 when the text is null.
            requireActivity().runOnUiThread(() -> {
                CharSequence text = getBinding().nameInput.getText();
                getBinding().nameInput.setSelection(text != null ? text.length() : 0);
            });
        }

        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(requireContext());
        builder.setPositiveButton(com.sybemex.jiffy.R.string.ok, new ButtonClickListener(1, this));
        builder.setNegativeButton(
                com.sybemex.jiffy.R.string.cancel,
                new DialogButtonListener(3)
        );
        builder.setView(getBinding().getRoot());
        getBinding().nameInput.setOnEditorActionListener(new EditBackupNameListener(this));

        Dialog dialog = builder.create();
        Window window = dialog.getWindow();
        if (window != null) {
            // Asks for the soft keyboard when the dialog window takes focus, so typing can start
            // at once.
            window.setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        }
        return dialog;
    }

    public final BackupNameBinding getBinding() {
        BackupNameBinding current = binding;
        if (current != null) {
            return current;
        } else {
            Preconditions.throwUninitialized("binding");
            // If throwUninitialized returned, this line still throws, so the method never returns
            // null.
            throw null;
        }
    }

    public final void saveName() {
        AppViewModel current = model;
        if (current != null) {
            current.repository.setDeviceName(String.valueOf(getBinding().nameInput.getText()));
            Dialog dialog = getDialog();
            // getDialog is null when no dialog is showing, and then nothing is dismissed.
            if (dialog != null) {
                dialog.dismiss();
            }
        } else {
            Preconditions.throwUninitialized("model");
            throw null;
        }
    }
}
