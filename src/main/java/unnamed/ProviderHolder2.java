package unnamed;

/**
 * Holds the nl2 query it was built with. The reference never changes.
 */
public final class ProviderHolder2 implements ListenerBase {
    public final Object query; // nl2, a type that exists nowhere

    public ProviderHolder2(Object query) {
        this.query = query;
    }
}
