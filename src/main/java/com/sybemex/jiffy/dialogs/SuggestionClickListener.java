package com.sybemex.jiffy.dialogs;

import android.view.View;

import com.sybemex.jiffy.adapters.WorkTimeSuggestion;

/**
 * A tap on a work-time suggestion: the suggestion is taken as the day's work time, as OK would
 * take the picker's value, and the picker closes.
 */
class SuggestionClickListener implements View.OnClickListener {
    private final WorkTimePickerDialog dialog;
    private final WorkTimeSuggestion suggestion;

    SuggestionClickListener(WorkTimePickerDialog dialog, WorkTimeSuggestion suggestion) {
        this.dialog = dialog;
        this.suggestion = suggestion;
    }

    @Override
    public void onClick(View view) {
        if (dialog.listener != null) {
            dialog.listener.overrideWorkTime(suggestion.getMillis());
        }
        dialog.dismiss();
    }
}
