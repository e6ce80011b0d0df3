package com.sybemex.jiffy.dialogs;

import android.view.View;

/**
 * A host of a ColorSelectorDialog: told the confirmed colour and the view the dialog was opened
 * for.
 */
public interface ColorSelectListener {
    void onColorSelected(int color, View container);
}
