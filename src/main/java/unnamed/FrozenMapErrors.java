package unnamed;

/**
 * Errors raised by maps that are frozen.
 */
public final class FrozenMapErrors {
    private FrozenMapErrors() {
    }

    /** Raised on an attempt to change a frozen map. */
    public static void raise() {
        throw new UnsupportedOperationException();
    }
}
