/*
 * Scopes a summary can group by, each with a title string resource; fromOrdinal maps 0, 1 and 2
 * back to them in declaration order.
 */
package app.ui2;

import com.sybemex.jiffy.R;

public enum SummaryScope {
    Customer(R.string.customers_title),
    Project(R.string.projects_title),
    WorkGroup(R.string.work_times_title);

    public final int titleRes;

    private SummaryScope(int i) {
        this.titleRes = i;
    }

    public static final SummaryScope fromOrdinal(int i) {
        if (i == 0) {
            return Customer;
        }
        if (i == 1) {
            return Project;
        }
        // Any other index, including negatives, throws a RuntimeException rather than returning
        // null.
        if (i != 2) {
            throw new RuntimeException();
        }
        return WorkGroup;
    }
}
