/*
 * Holds a work group's owner project, name and numeric id as public mutable fields, and writes
 * them into a Bundle with the owner stored as its UUID string. toBundle delegates to the inherited
 * createBundle.
 */
package app.args;

import android.os.Bundle;

import app.maps.MapSupport;
import app.model2.Project;

public final class WorkGroupArgs extends MapSupport {

    private static final String
        EXTRA_TIME_OWNER = "timeOwner",
        EXTRA_WORK_GROUP_NAME = "work_group_name",
        EXTRA_WORK_GROUP_ID = "work_group_id";

    public Project owner;
    public String workGroupName;
    public int workGroupId;

    @Override
    public final boolean isValidBundle(final Bundle bundle) {
        return bundle != null
                && bundle.containsKey(EXTRA_TIME_OWNER)
                && bundle.containsKey(EXTRA_WORK_GROUP_NAME)
                && bundle.containsKey(EXTRA_WORK_GROUP_ID);
    }

    @Override
    public final Bundle fillBundle(final Bundle bundle) {
        // owner must be set before filling, because its UUID string is read directly;
        // workGroupName may be null.
        bundle.putString(EXTRA_TIME_OWNER, owner.getUuidString());
        bundle.putString(EXTRA_WORK_GROUP_NAME, workGroupName);
        bundle.putInt(EXTRA_WORK_GROUP_ID, workGroupId);
        return bundle;
    }

    /** The arguments as a bundle, for the dialog's intent. */
    public final Bundle toBundle() {
        return createBundle();
    }

    public WorkGroupArgs() {
    }

    public WorkGroupArgs(final Bundle bundle) {
        super(bundle);
    }

}
