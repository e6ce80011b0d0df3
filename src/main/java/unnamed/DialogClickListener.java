/*
 * Handles a dialog button click in one of three ways, picked by the kind byte given at
 * construction: kind 0 finishes the owning activity, kind 1 writes the last NFC intent from the
 * preferences screen, and any other kind hands the picker values of a time adjustment dialog to
 * its target fragment.
 */
package unnamed;

import android.content.DialogInterface;

import androidx.fragment.app.Fragment;

import app.model2.NfcBadge;
import app.projectpage.BalanceAdjustmentFragment;
import app.timegrid.Marker;

import com.sybemex.jiffy.DialogOwnerActivity;
import com.sybemex.jiffy.preferences.NfcPreferences;

import java.util.UUID;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    /**
     * Must agree with the runtime type of target, because onClick casts target by kind and a
     * mismatch throws ClassCastException.
     */
    public final byte kind;
    public final Object target;

    public DialogClickListener(Object obj, byte b) {
        this.kind = b;
        this.target = obj;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.kind) {
            case 0:
                ((DialogOwnerActivity) this.target).finish();
                return;
            case 1:
                NfcPreferences nfcPreferences = (NfcPreferences) this.target;
                // The flag is set before writeTag runs and stays set whether or not the write
                // succeeds.
                nfcPreferences.overwriteAsked = true;
                // Short-circuits: the badge UUID is compared only after writeTag returns true, and
                // handleTagId runs only when both checks pass; if either fails, the method just
                // returns.
                if (nfcPreferences.writeTag(nfcPreferences.lastIntent) && !nfcPreferences.badgeUuid.equals(new UUID(0, 0))) {
                    nfcPreferences.handleTagId(new NfcBadge(nfcPreferences.badgeUuid));
                    return;
                }
                return;
            default:
                TimeAdjustDialog timeAdjustDialog = (TimeAdjustDialog) this.target;
                Fragment targetFragment = timeAdjustDialog.getTargetFragment();
                // A target marked as a picker receiver (the balance adjustment) gets the hour and
                // minute picker values; otherwise the activity is looked up.
                if (targetFragment instanceof Marker) {
                    ((BalanceAdjustmentFragment) targetFragment).setTime(timeAdjustDialog.hourPicker.getUnlimitedValue(), timeAdjustDialog.minutePicker.getValue());
                    return;
                } else {
                    timeAdjustDialog.getActivity();
                    return;
                }
        }
    }
}
