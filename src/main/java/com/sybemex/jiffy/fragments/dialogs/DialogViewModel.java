/*
 * ViewModel that holds the presenter FlexibleDialogFragment creates by class name.
 */
package com.sybemex.jiffy.fragments.dialogs;

import androidx.lifecycle.ViewModel;

public final class DialogViewModel extends ViewModel {
    public DialogPresenterBase presenter;
}
