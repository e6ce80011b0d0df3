package app.work2;

import q2.f0_2;

/**
 * The SQL depends on mode. Mode 0 expects the work spec id bound to its single placeholder.
 */
public final class WorkProgressDeleteQuery extends j.d_2 {
    public final int mode;

    public WorkProgressDeleteQuery(f0_2 wiSuggestConfirmed, int wiName) {
        super(wiSuggestConfirmed);
        mode = wiName;
    }

    // Mode 0 deletes the progress of one work spec, any other mode clears the table.
    @Override
    public final String n() {
        switch (mode) {
            case 0:
                return "DELETE from WorkProgress where work_spec_id=?";
            default:
                return "DELETE FROM WorkProgress";
        }
    }
}
