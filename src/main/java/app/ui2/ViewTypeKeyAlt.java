package app.ui2;

/**
 * The lunch time row's event: WorkHoursListener opens the lunch start picker for it.
 */
public final class ViewTypeKeyAlt extends NavigationTarget {
    public ViewTypeKeyAlt(Class cls, int first, int second) {
        super(cls, first, second);
    }
}
