package app.ui2;

/**
 * The More screen's entry that opens project management when it is posted.
 */
public final class ProjectManagementEntry extends NavigationTarget {
    public ProjectManagementEntry(Class cls, int kind, int flags) {
        super(cls, kind, flags);
    }
}
