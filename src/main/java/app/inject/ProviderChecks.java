package app.inject;

/**
 * Checks on scoped providers.
 */
public final class ProviderChecks {
    private ProviderChecks() {
    }

    /**
     * Fails when a scoped binding was already filled with another instance while this one was
     * being created, which happens only when its creation reached itself again.
     */
    public static Object checkReentrant(Object current, Object created) {
        if (!(current instanceof Uninitialized) && current != created) {
            throw new IllegalStateException("Scoped provider was invoked recursively returning different results: "
                    + current + " & " + created + ". This is likely due to a circular dependency.");
        }
        return created;
    }
}
