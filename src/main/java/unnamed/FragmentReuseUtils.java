/*
 * Reports an attempted fragment reuse by building a FragmentReuseViolation, passing it to the
 * conditional logger, and then running pending work up the parent chain.
 */
package unnamed;

import androidx.fragment.app.strictmode.FragmentReuseViolation;
import androidx.fragment.app.strictmode.Violation;

public abstract class FragmentReuseUtils {

    public static final FragmentResult DEFAULT_RESULT = FragmentResult.DEFAULT;

    public static FragmentResult dispatchPending(Activity2 activity2) {
        // Walks from the given node to the root through parent links, so a null argument just
        // returns the default result.
        while (activity2 != null) {
            if (activity2.hasPendingWork()) {
                activity2.runPendingWork();
            }
            activity2 = activity2.parent;
        }
        return DEFAULT_RESULT;
    }

    public static void logViolation(Violation violation) {
        // The violation's field is only read when a.G(3) returns true; otherwise logging does
        // nothing.
        if (androidx.fragment.app.a.G(3)) {
            violation.l.getClass();
        }
    }

    public static final void reportReuse(Activity2 fragment, String previousFragmentId) {
        fragment.getClass();
        previousFragmentId.getClass();
        FragmentReuseViolation violation = new FragmentReuseViolation(fragment, "Attempting to reuse fragment " + fragment + " with previous ID " + previousFragmentId);
        logViolation(violation);
        dispatchPending(fragment).getClass();
    }

}
