/*
 * Builds an Intent that opens one of three edit screens, chosen by an integer target, and carries
 * the owner, parent owner and source in the extras written by the inherited OwnerActionArgs logic.
 */
package app.args;

import android.content.Context;
import android.content.Intent;

import app.model2.Project;

import com.sybemex.jiffy.EditCustomerActivity;
import com.sybemex.jiffy.EditProjectActivity;
import com.sybemex.jiffy.EditTaskActivity;

public final class EditActivityRoute extends OwnerActionArgs {

    /**
     * Target codes for the switch in createIntent; any value other than these two selects the task
     * editor.
     */
    static final int
            TARGET_CUSTOMER = 0,
            TARGET_PROJECT = 1;

    private final int editTarget;

    public EditActivityRoute(final Project parentOwner, final Project owner, final String source, final int editTarget) {
        super(parentOwner, owner, source);
        this.editTarget = editTarget;
    }

    /**
     * The owner-only and source-only forms leave the parent null and always target the customer
     * editor.
     */
    public EditActivityRoute(final Project owner, final String source) {
        super(null, owner, source);
        editTarget = TARGET_CUSTOMER;
    }

    public EditActivityRoute(final String source) {
        super(null, null, source);
        editTarget = TARGET_CUSTOMER;
    }

    public final Intent createIntent(final Context context) {
        final Intent intent;
        switch (editTarget) {
        case TARGET_CUSTOMER: intent = new Intent(context, EditCustomerActivity.class);break;
        case TARGET_PROJECT: intent = new Intent(context, EditProjectActivity.class);break;
        default: intent = new Intent(context, EditTaskActivity.class);break;
        }
        // The owner arguments are written after the activity is chosen, so every target receives
        // the same extras.
        putBundleInto(intent);
        return intent;
    }
}
