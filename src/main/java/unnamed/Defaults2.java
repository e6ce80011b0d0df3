package unnamed;

public abstract class Defaults2 {
    /**
     * This is created before the static block below, because static initialisers run in source
     * order.
     */
    // ContextKeyFactory (protobuf-lite ExtensionSchema) and ConfigFlags are protobuf-lite internals no served library exposes
    public static final Object DEFAULT_INSTANCE = null; // ContextKeyFactory
    /* public static final ContextKeyFactory DEFAULT_INSTANCE = new ContextKeyFactory((byte)5); */

    static {
        // Reading the field makes sure ConfigFlags is initialised.
        /* final int flags = ConfigFlags.value; */
    }
}
