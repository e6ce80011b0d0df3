package unnamed;

/**
 * Reports a state the caller can't go on from, as Kotlin's error() does.
 */
public final class Logger3 {

    private Logger3() {
    }

    /** Throws an IllegalStateException with the message. */
    public static void error(String message) {
        throw new IllegalStateException(message);
    }
}
