package unnamed;

/**
 * Holds the value a ProviderCallable returned.
 */
public final class ProviderResult {
    public final Object value;

    public ProviderResult(Object value) {
        this.value = value;
    }
}
