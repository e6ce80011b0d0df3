package unnamed;

/**
 * The onboarding flow the user picked; key names the flow and selects the next page.
 */
public final class FlowChoice {
    public final String key;

    public FlowChoice(String key) {
        this.key = key;
    }
}
