package unnamed;

/**
 * Holds the nl2 query it was built with. The reference never changes.
 */
public final class ProviderHolder2 implements ListenerBase {
    public final nl2 query;

    public ProviderHolder2(nl2 query) {
        this.query = query;
    }
}
