package unnamed;

import android.content.DialogInterface;

import androidx.core.app.ActivityCompat;

import app.model3.RoomTimeEntry;

import com.sybemex.jiffy.EditTimeEntryActivity;

/**
 * The delete dialog's positive button: the entry is saved with row state 2 (deleted) and the
 * screen closes.
 */
public final class EditEntryDialogListener implements DialogInterface.OnClickListener {
    public final EditTimeEntryActivity activity;
    public final byte kind;

    public EditEntryDialogListener(EditTimeEntryActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.timeEntry = RoomTimeEntry.copy(activity.timeEntry, null, 2, null, null, null, null, null, null, 1021);
        activity.saveAndTrack();
        ActivityCompat.finishAfterTransition(activity);
    }
}
