package unnamed;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import java.util.Objects;

/**
 * Click listener of the custom range dialog. Action 0 selects the range start, action 1 hands the
 * range back to the target fragment with result code -1 and closes the dialog, any other action
 * selects the range stop.
 */
public final class CalendarClickListener implements View.OnClickListener {
    public final byte action;
    public CustomRangeDialog handler;

    public CalendarClickListener(byte action) {
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        CustomRangeDialog handler = this.handler;
        switch (this.action) {
            case 0:
                handler.getModel().setMode(1);
                return;
            case 1: {
                Intent intent = new Intent();
                intent.putExtra("range_start", handler.getModel().rangeStart);
                intent.putExtra("range_stop", handler.getModel().rangeStop);
                Fragment target = Objects.requireNonNull(handler.getTargetFragment());
                target.onActivityResult(handler.getTargetRequestCode(), -1, intent);
                handler.dismiss();
                return;
            }
            default:
                handler.getModel().setMode(2);
        }
    }
}
