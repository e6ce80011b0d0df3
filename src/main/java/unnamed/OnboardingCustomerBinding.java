/*
 * Keeps only the root view, passed on as variant 0.
 */
package unnamed;

import android.view.View;

/** Binding of onboarding_customer. */
public final class OnboardingCustomerBinding extends LayoutRootBinding {
    public OnboardingCustomerBinding(View root) {
        super(root, (byte) 0);
    }
}
