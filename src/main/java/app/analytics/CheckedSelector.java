package app.analytics;

import app.functions.UnaryFunction;
import app.lambdas.ArityLambda;

/**
 * Maps a choice to its selected flag. The shared INSTANCE drives the removeIf in addChoices.
 */
public final class CheckedSelector extends ArityLambda implements UnaryFunction {
    public static final CheckedSelector INSTANCE = new CheckedSelector(1);

    public CheckedSelector(int i) {
        super(i);
    }

    @Override
    public final Object invoke(Object obj) {
        OnboardingChoice onboardingChoice = (OnboardingChoice) obj;
        return Boolean.valueOf(onboardingChoice.selected);
    }
}
