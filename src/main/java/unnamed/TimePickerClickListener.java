/*
 * Click handler for a time picker dialog that switches the picker shown. Action 0 opens the helix
 * selector, and any other action value opens the standard picker, each on the dialog given at
 * construction.
 */
package unnamed;

import android.view.View;

import com.sybemex.jiffy.JiffyTimePickerDialog;

public final class TimePickerClickListener implements View.OnClickListener {
    public final byte action;
    public final JiffyTimePickerDialog dialog;

    public TimePickerClickListener(JiffyTimePickerDialog dialog, byte action) {
        this.action = action;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch(this.action) {
            case 0:
                this.dialog.showHelixSelector();
                break;
            default:
                this.dialog.showStdPicker();
        }
    }
}
