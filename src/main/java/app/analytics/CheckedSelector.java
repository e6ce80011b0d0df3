/*
 * Kotlin-style one-argument function that casts its argument to OnboardingChoice and returns that
 * choice's selected flag as a boxed Boolean; the shared INSTANCE is stateless.
 */
package app.analytics;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class CheckedSelector extends Lambda implements Function1 {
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
