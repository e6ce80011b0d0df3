package unnamed;

/**
 * Errors raised when an inflated layout lacks a view that its binding requires.
 */
public final class RequiredViewErrors {
    private RequiredViewErrors() {
    }

    public static void raise(String message) {
        throw new NullPointerException(message);
    }
}
