/*
 * Provides default DialogConfigurator behaviour for dialog fragments: adjustIntent returns null
 * and configureButtons adds no buttons. Subclasses override what they need and call dismissDialog
 * to close the host.
 */
package com.sybemex.jiffy.fragments.dialogs;

import android.content.Intent;
import androidx.fragment.app.Fragment;

import com.sybemex.jiffy.ButtonType;
import com.sybemex.jiffy.DialogActivity;
import com.sybemex.jiffy.DialogButton;
import com.sybemex.jiffy.DialogConfigurator;

import java.util.Map;

public class DialogFragmentBase extends Fragment implements DialogConfigurator {
    @Override
    public Intent adjustIntent(Intent intent) {
        return null;
    }

    @Override
    public void configureButtons(Map<ButtonType, DialogButton> buttons) {

    }

    /**
     * The fragment must be attached to a DialogActivity; any other host context fails the cast.
     */
    protected void dismissDialog() {
        ((DialogActivity) getContext()).closeDialog();
    }
}
