/*
 * Component adapter that registers three item types, ActionButtonItem, CheckButtonItem and
 * SmallCheckButtonItem, each paired with its own SwitchedFactory and onboarding layout resource,
 * so one registry can build holders for every onboarding button type.
 */
package app.analytics;

import components.ComponentAdapter;
import components.ComponentBinding;
import actions.SwitchedFactory;
import app.items.ActionButtonItem;
import app.items.CheckButtonItem;
import app.items.SmallCheckButtonItem;
import com.sybemex.jiffy.R;

public final class OnboardingButtonRegistry extends ComponentAdapter {
    public OnboardingButtonRegistry() {
        super(new ComponentBinding(ActionButtonItem.class, new SwitchedFactory(14), R.layout.onboarding_action_button_comp), new ComponentBinding(CheckButtonItem.class, new SwitchedFactory(15), R.layout.onboarding_check_button_comp), new ComponentBinding(SmallCheckButtonItem.class, new SwitchedFactory(16), R.layout.onboarding_check_button_small_comp));
    }
}
