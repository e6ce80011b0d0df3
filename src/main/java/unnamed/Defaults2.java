package unnamed;

public abstract class Defaults2 {
    /**
     * This is created before the static block below, because static initialisers run in source
     * order.
     */
    public static final ContextKeyFactory DEFAULT_INSTANCE = new ContextKeyFactory((byte)5);

    static {
        // Reading the field makes sure ConfigFlags is initialised.
        final int flags = ConfigFlags.value;
    }
}
