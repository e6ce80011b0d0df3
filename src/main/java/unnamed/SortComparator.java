/*
 * The byte mode picks what is compared. Mode 0 orders projects by name, 1 puts projects newest
 * first by the latest lastUpdated anywhere in their subtree, 2 orders views top to bottom, 3
 * orders ValueHolders by index, and any other mode orders Play Services Scopes by URI string.
 */
package unnamed;

import android.view.View;

import com.google.android.gms.common.api.Scope;

import java.util.Comparator;
import java.util.List;

import app.model2.Project;

public final class SortComparator implements Comparator {
    public final byte mode;

    public SortComparator(byte mode) {
        this.mode = mode;
    }


    @Override
    public int compare(Object obj1, Object obj2) {
        switch (mode) {
            default: {
                return ((Scope) obj1).getScopeUri().compareTo((((Scope) obj2).getScopeUri()));
            }
            case 0: {
                Project p1 = (Project) obj1;
                Project p2 = (Project) obj2;

                // The comparison ignores case, so "Alpha" and "alpha" tie and go on to the
                // parent-name tiebreak.
                int comparison = String.CASE_INSENSITIVE_ORDER.compare(p1.name, (p2.name));
                // Sort by parent name if comparing leaf projects
                if (comparison == 0) {
                    ServiceLocator locator = ServiceLocator.INSTANCE;
                    final Project p1Parent = ServiceLocator.getProjectTree().getParent(p1);
                    final Project p2Parent = ServiceLocator.getProjectTree().getParent(p2);
                    // If either project has no parent the tie stands and 0 is returned.
                    if (p1Parent == null || p2Parent == null) return comparison;
                    comparison = String.CASE_INSENSITIVE_ORDER.compare(p1Parent.name, p2Parent.name);
                }
                return comparison;
            }
            case 2: {
                View p1 = (View) obj1;
                View p2 = (View) obj2;

                return p1.getTop() - p2.getTop();
            }
            case 1: {
                // The arguments are swapped so larger subtree values sort first: values 5 and 9
                // give 9.compareTo(5) = 1, which puts the second project ahead.
                final Project p1 = (Project) obj2;
                final Project p2 = (Project) obj1;
                long val1 = maxSubtreeValue(p1);
                long val2 = maxSubtreeValue(p2);
                return Long.valueOf(val1).compareTo(val2);
            }
            case 3: {
                final ValueHolder holder1 = (ValueHolder) obj1;
                final ValueHolder holder2 = (ValueHolder) obj2;
                return holder1.index - holder2.index;
            }
        }
    }

    /**
     * Recursively takes the largest of the project's own lastUpdated and each descendant's,
     * reading children from the locator's project tree; a leaf returns its own value.
     */
    public static long maxSubtreeValue(Project project) {
        long val = project.lastUpdated;
        ServiceLocator locator = ServiceLocator.INSTANCE;
        for (final Project child : (List<Project>) ServiceLocator.getProjectTree().getChildren(project))
            val = Math.max(val, maxSubtreeValue(child));
        return val;
    }
}
