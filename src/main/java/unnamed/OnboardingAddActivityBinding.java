/*
 * Holds just the root view, given to LayoutRootBinding with variant 0.
 */
package unnamed;

import android.view.View;

/** Binding of onboarding_add_activity. */
public final class OnboardingAddActivityBinding extends LayoutRootBinding {
    public OnboardingAddActivityBinding(View root) {
        super(root, (byte) 0);
    }
}
