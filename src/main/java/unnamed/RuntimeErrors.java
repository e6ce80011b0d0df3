package unnamed;

/**
 * Errors raised for a state that should not occur, such as a binding view without its tag.
 */
public final class RuntimeErrors {
    private RuntimeErrors() {
    }

    public static void raise(String message) {
        throw new RuntimeException(message);
    }
}
