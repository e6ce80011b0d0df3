/*
 * Handles a dialog button press, with the kind set at construction choosing the target's type.
 * Kind 0 finishes a DialogOwnerActivity. Any other kind reads hours and minutes from a
 * TimeAdjustmentDialog's pickers and passes them to setTime on a BalanceAdjustmentFragment reached
 * through that dialog. The which argument is never read, so every button of the dialog acts the
 * same.
 */
package app.ui2;

import android.content.DialogInterface;

import app.timegrid.Marker;
import app.timegrid.TimeAdjustmentDialog;
import app.projectpage.BalanceAdjustmentFragment;

import com.sybemex.jiffy.DialogOwnerActivity;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object target;

    public DialogClickListener(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        int kind = this.kind;
        Object target = this.target;

        switch (kind) {
            case 0:
                DialogOwnerActivity activity = (DialogOwnerActivity) target;
                activity.finish();
                break;
            default:
                // The target fragment is tried first, and the activity only when it is not a Marker.
                // A Marker fragment found is cast to BalanceAdjustmentFragment, so any other Marker fragment throws.
                Object fragment = ((TimeAdjustmentDialog) target).getTargetFragment();
                if (fragment instanceof Marker) {
                    TimeAdjustmentDialog timeDialog = (TimeAdjustmentDialog) target;
                    int hours = timeDialog.hourPicker.getUnlimitedValue();
                    int minutes = timeDialog.minutePicker.getValue();
                    BalanceAdjustmentFragment balanceFragment = (BalanceAdjustmentFragment) (Marker) fragment;
                    balanceFragment.setTime(hours, minutes);
                } else {
                    // When neither the target fragment nor the activity qualifies, the press does
                    // nothing.
                    Object ac = ((TimeAdjustmentDialog) target).getActivity();
                    if (ac instanceof BalanceAdjustmentFragment) {
                        TimeAdjustmentDialog timeDialog2 = (TimeAdjustmentDialog) target;
                        int hours2 = timeDialog2.hourPicker.getUnlimitedValue();
                        int minutes2 = timeDialog2.minutePicker.getValue();
                        BalanceAdjustmentFragment balanceFragment2 = (BalanceAdjustmentFragment) (Marker) ac;
                        balanceFragment2.setTime(hours2, minutes2);
                    }
                }
        }
    }
}
