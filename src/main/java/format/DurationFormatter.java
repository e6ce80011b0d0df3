package format;

import app.di.AppContainer;
import app.model2.Project;

import java.util.Comparator;

/**
 * Orders timers as the user arranged them: by position, then by name.
 */
public final class DurationFormatter {
    private DurationFormatter() {
    }

    public static Comparator<Project> timerComparator() {
        return Comparator.comparingInt((Project timer) -> timer.position)
                .thenComparing(timer -> timer.name, Comparator.nullsFirst(String.CASE_INSENSITIVE_ORDER));
    }

    /**
     * The "by customer" order: parent names case-insensitively, then the timers' own names. The
     * parent step is skipped when either timer has no parent.
     */
    public static int compareByDuration(Project lhs, Project rhs) {
        Comparator<String> cmp = String.CASE_INSENSITIVE_ORDER;
        Project parentLhs = AppContainer.getSettingsViewModel().getParentTimer(lhs);
        Project parentRhs = AppContainer.getSettingsViewModel().getParentTimer(rhs);
        int result = parentLhs != null && parentRhs != null ? cmp.compare(parentLhs.name, parentRhs.name) : 0;
        return result != 0 ? result : cmp.compare(lhs.name, rhs.name);
    }

    /**
     * Own names case-insensitively first; parent names break ties only when both timers have
     * parents.
     */
    public static int compareByName(Project lhs, Project rhs) {
        Comparator<String> cmp = String.CASE_INSENSITIVE_ORDER;
        int result = cmp.compare(lhs.name, rhs.name);
        if (result == 0) {
            Project parentLhs = AppContainer.getSettingsViewModel().getParentTimer(lhs);
            Project parentRhs = AppContainer.getSettingsViewModel().getParentTimer(rhs);
            if (parentLhs != null && parentRhs != null) {
                result = cmp.compare(parentLhs.name, parentRhs.name);
            }
        }
        return result;
    }
}
