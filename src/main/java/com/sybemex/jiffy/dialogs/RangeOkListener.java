package com.sybemex.jiffy.dialogs;

import android.content.DialogInterface;

import com.sybemex.jiffy.helpers.Range;

/**
 * The positive button of a CustomRangeSelectorDialog as the builder sets it: it hands the chosen
 * range to the listener. Once shown, the dialog swaps in RangeButtonClickListener, which also
 * checks the range before closing.
 */
class RangeOkListener implements DialogInterface.OnClickListener {
    private final CustomRangeSelectorDialog fragment;

    RangeOkListener(CustomRangeSelectorDialog fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Range range = RangeButtonClickListener.selectedRange(fragment);
        if (range != null && fragment.listener != null) {
            fragment.listener.onRangeSelected(range);
        }
    }
}
