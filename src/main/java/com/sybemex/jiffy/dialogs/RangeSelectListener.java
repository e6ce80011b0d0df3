package com.sybemex.jiffy.dialogs;

import com.sybemex.jiffy.helpers.Range;

/**
 * The host of a CustomRangeSelectorDialog: told the chosen range, or null when the dialog is
 * cancelled.
 */
public interface RangeSelectListener {
    void onRangeSelected(Range range);
}
