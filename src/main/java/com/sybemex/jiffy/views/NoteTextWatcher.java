package com.sybemex.jiffy.views;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Watches the quick-edit note. Typing stores nothing by itself: the note is saved on OK or when
 * the field gives up focus (CurrentOwnerQuickEditFragment.saveNote).
 */
class NoteTextWatcher implements TextWatcher {
    private final CurrentOwnerQuickEditFragment fragment;

    NoteTextWatcher(CurrentOwnerQuickEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
