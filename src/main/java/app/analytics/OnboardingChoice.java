/*
 * Immutable pair of a choice name and a flag marking it as preselected.
 */
package app.analytics;

public final class OnboardingChoice {
    public final String name;
    public final boolean selected;

    public OnboardingChoice(String name, boolean selected) {
        super();
        this.name = name;
        this.selected = selected;
    }
}
