/*
 * Holds only the root view, given to LayoutRootBinding with variant 0.
 */
package unnamed;

import android.view.View;

/** Binding of onboarding_internal_employee. */
public final class OnboardingInternalEmployeeBinding extends LayoutRootBinding {
    public OnboardingInternalEmployeeBinding(View root) {
        super(root, (byte) 0);
    }
}
