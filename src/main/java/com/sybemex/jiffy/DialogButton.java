package com.sybemex.jiffy;

import android.view.View;

/**
 * How a dialog fragment wants one DialogActivity button: its label (0 keeps the layout's) and a
 * click listener that replaces the default result handling, or null.
 */
public final class DialogButton {
    public final int textRes;
    public final View.OnClickListener clickListener;

    public DialogButton(int textRes, View.OnClickListener clickListener) {
        this.textRes = textRes;
        this.clickListener = clickListener;
    }
}
