/*
 * Click listener for the time picker dialog: a which of 0 opens the helix selector, and any other
 * value opens the standard picker.
 */
package app.ui2;

import android.view.View;

import com.sybemex.jiffy.JiffyTimePickerDialog;

public final class PickerClickListener implements View.OnClickListener {
    public final JiffyTimePickerDialog dialog;
    /**
     * Fixed at construction, so each listener always opens the same picker.
     */
    public final int which;

    public PickerClickListener(JiffyTimePickerDialog dialog, int i) {
        this.which = i;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        int i = this.which;
        JiffyTimePickerDialog dialog = this.dialog;
        switch (i) {
            case 0:
                dialog.showHelixSelector();
                break;
            default:
                dialog.showStdPicker();
                break;
        }
    }
}
