/*
 * Opens the time-entry editor, with the entry, mode and source written into the Intent by the
 * inherited TimeEntryArgs bundle logic.
 */
package app.args;

import android.content.Context;
import android.content.Intent;

import app.model3.RoomTimeEntry;

import com.sybemex.jiffy.EditTimeEntryActivity;

public final class EditTimeEntryRoute extends TimeEntryArgs {

    public final Intent createIntent(final Context context) {
        final Intent intent = new Intent(context, EditTimeEntryActivity.class);
        putBundleInto(intent);
        return intent;
    }

    public EditTimeEntryRoute(final RoomTimeEntry entry, final int mode, final String source) {
        super(entry, mode, source);
    }
}
