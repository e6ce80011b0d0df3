/*
 * Keeps just the root view, passed on as variant 0.
 */
package unnamed;

import android.view.View;

/** Binding of onboarding_life. */
public final class OnboardingView extends LayoutRootBinding {
    public OnboardingView(View root) {
        super(root, (byte) 0);
    }
}
