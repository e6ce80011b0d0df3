package com.sybemex.jiffy.views;

import android.view.View;

/**
 * OK of the quick-edit note: the field gives up focus, the keyboard closes and the note is saved.
 */
class OkClickListener implements View.OnClickListener {
    private final CurrentOwnerQuickEditFragment fragment;

    OkClickListener(CurrentOwnerQuickEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.setFocused(true);
    }
}
