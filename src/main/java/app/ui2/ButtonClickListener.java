/*
 * Handles a dialog button press by running one of three actions on target, chosen by variant.
 * Variant 0 updates and saves the EditTimeEntryActivity's entry and then closes the activity.
 * Variant 1 saves the name in an EditBackupNameDialog. Any other value turns a WorktimeDialog's
 * picker time into milliseconds and either passes them to a callback or stores them as that date's
 * work time. The which argument is ignored, so the same action runs for whichever button the
 * listener is attached to.
 */
package app.ui2;

import android.content.DialogInterface;

import com.sybemex.jiffy.EditTimeEntryActivity;
import com.sybemex.jiffy.dialogs.EditBackupNameDialog;

import app.time.Clock;
import app.di.AppContainer;
import app.model3.RoomTimeEntry;
import app.dialog.TimeSelectedCallback;
import app.dialog.WorktimeDialog;
import checks.Preconditions;

import java.time.ZonedDateTime;

public final class ButtonClickListener implements DialogInterface.OnClickListener {

    public final int variant;

    /**
     * Must be an EditTimeEntryActivity for variant 0, an EditBackupNameDialog for 1 and a
     * WorktimeDialog otherwise, or the cast in onClick throws ClassCastException.
     */
    public final Object target;

    public ButtonClickListener(int variant, Object target) {
        this.variant = variant;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        int variant = this.variant;
        Object target = this.target;
        switch (variant) {
            case 0: {
                EditTimeEntryActivity editTimeEntryActivity = (EditTimeEntryActivity) target;
                // The entry is replaced by its withChangedRowState() result and stamped with Clock.now()
                // before saving. The activity finishes only after saveAndTrack returns.
                editTimeEntryActivity.timeEntry = editTimeEntryActivity.timeEntry.withChangedRowState();
                // 1015 replaces only lastChanged.
                editTimeEntryActivity.timeEntry = RoomTimeEntry.copy(editTimeEntryActivity.timeEntry, null, 0, Clock.getInstant(), null, null, null, null, null, 1015);
                editTimeEntryActivity.saveAndTrack();
                editTimeEntryActivity.finish();
                return;
            }
            case 1: {
                EditBackupNameDialog editBackupNameDialog = (EditBackupNameDialog) target;
                int flags = EditBackupNameDialog.DEFAULT_FLAGS;
                Preconditions.checkNotNullParameter(editBackupNameDialog, "this$0");
                editBackupNameDialog.saveName();
                return;
            }
            default: {
                WorktimeDialog worktimeDialog = (WorktimeDialog) target;
                // Multiplying by long literals keeps the sum in long arithmetic; e.g. 7:30 gives 7
                // × 3600000 + 30 × 60000 = 27000000 ms.
                long hoursMillis = worktimeDialog.timePicker.getCurrentHour().intValue() * 3600000L;
                long millis = worktimeDialog.timePicker.getCurrentMinute().intValue() * 60000L + hoursMillis;
                // A callback found by findCallback(true) takes precedence; settings are written
                // only when it returns null.
                TimeSelectedCallback timeSelectedCallback = (TimeSelectedCallback) worktimeDialog.findCallback(true);
                if (timeSelectedCallback != null) {
                    timeSelectedCallback.onTimeSelected(millis);
                } else {
                    ZonedDateTime day = worktimeDialog.worktimeState.date;
                    AppContainer appContainer = AppContainer.INSTANCE;
                    AppContainer.getSettings().setWorkTime(day, millis);
                }
                return;
            }
        }
    }
}
