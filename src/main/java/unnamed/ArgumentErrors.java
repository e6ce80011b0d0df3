package unnamed;

/**
 * Errors raised for an argument that breaks a rule, such as a layout tag that names another
 * layout.
 */
public final class ArgumentErrors {
    private ArgumentErrors() {
    }

    public static void raise(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void fail(String message) {
        raise(message);
    }
}
