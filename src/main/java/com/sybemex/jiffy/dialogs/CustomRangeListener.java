package com.sybemex.jiffy.dialogs;

import com.sybemex.jiffy.helpers.Range;

/**
 * A screen that takes a custom range from a CustomRangeSelectorDialog; the dialog's choice (null
 * when cancelled) arrives in onCustomRangeSelected.
 */
public interface CustomRangeListener extends RangeSelectListener {
    void onCustomRangeSelected(Range range);

    @Override
    default void onRangeSelected(Range range) {
        onCustomRangeSelected(range);
    }
}
