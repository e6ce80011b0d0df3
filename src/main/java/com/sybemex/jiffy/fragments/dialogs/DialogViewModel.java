package com.sybemex.jiffy.fragments.dialogs;

import androidx.lifecycle.m1_2;

/**
 * Keeps the presenter across recreation; FlexibleDialogFragment creates one only when there is no
 * saved state.
 */
public final class DialogViewModel extends m1_2 {
    public DialogPresenterBase presenter;
}
