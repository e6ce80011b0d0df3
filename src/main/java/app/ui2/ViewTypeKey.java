package app.ui2;

/**
 * The lunch duration row's event: WorkHoursListener opens the duration picker for it.
 */
public final class ViewTypeKey extends NavigationTarget {
    public ViewTypeKey(Class cls, int first, int second) {
        super(cls, first, second);
    }
}
