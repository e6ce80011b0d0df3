/*
 * Shows a dialog that, when confirmed, closes itself and opens BestBackupRestoreActivity; the
 * negative button only closes it. adjustIntent comes from DialogFragmentBase, so it returns null
 * for this dialog.
 */
package com.sybemex.jiffy.fragments.dialogs;

import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sybemex.jiffy.ButtonType;
import com.sybemex.jiffy.DialogActivity;
import com.sybemex.jiffy.DialogButton;
import com.sybemex.jiffy.R;
import com.sybemex.jiffy.backuprestore.BestBackupRestoreActivity;

import java.util.Map;

public class StartBackupDialog extends DialogFragmentBase implements View.OnClickListener {
    public static Fragment newInstance(Bundle args) {
        StartBackupDialog fragment = new StartBackupDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.enforce_auto_backup_dialog, container, false);
    }

    @Override
    public void configureButtons(Map<ButtonType, DialogButton> buttons) {
        // The positive button's click comes to onClick; the negative button has no listener.
        buttons.put(ButtonType.Positive, new DialogButton(0, this));
        buttons.put(ButtonType.Negative, new DialogButton(0, null));
    }

    @Override
    public void onClick(View v) {
        ((DialogActivity)getContext()).closeDialog();
        // The dialog is closed first, and then the backup screen starts from this fragment.
        Intent preferences = new Intent(getActivity(), BestBackupRestoreActivity.class);
        startActivity(preferences);
    }
}
