package com.sybemex.jiffy.dialogs;

import android.content.DialogInterface;

/**
 * OK of a ColorSelectorDialog: hands the selected colour to the host, when it listens.
 */
class ColorOkListener implements DialogInterface.OnClickListener {
    private final ColorSelectorDialog dialog;

    ColorOkListener(ColorSelectorDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        if (dialog.listener != null) {
            dialog.listener.onColorSelected(dialog.selectedColor, dialog.container);
        }
    }
}
