package unnamed;

import java.util.Comparator;

import app.analytics.OnboardingChoice;

/**
 * Orders onboarding choices by name; the kind byte only tells the uses apart.
 */
public final class NameComparator implements Comparator {
    public final byte kind;

    public NameComparator(byte kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object first, Object second) {
        return ((OnboardingChoice) first).name.compareTo(((OnboardingChoice) second).name);
    }
}
