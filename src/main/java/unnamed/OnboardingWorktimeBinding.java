/*
 * Wraps only the root view, handed up with variant 0.
 */
package unnamed;

import android.view.View;

/** Binding of onboarding_worktime. */
public final class OnboardingWorktimeBinding extends LayoutRootBinding {
    public OnboardingWorktimeBinding(View root) {
        super(root, (byte) 0);
    }
}
