package factories;

/**
 * Marks the view-model factory wiring; reading ID makes sure the factories are loaded before a
 * screen builds its view-model factory.
 */
public final class ViewModelFactories {
    public static final int ID = 1;

    private ViewModelFactories() {
    }
}
