/*
 * Wraps the root view alone, handed up with variant 0.
 */
package unnamed;

import android.view.View;

/** Binding of onboarding_freelance. */
public final class OnboardingFreelanceBinding extends LayoutRootBinding {
    public OnboardingFreelanceBinding(View root) {
        super(root, (byte) 0);
    }
}
