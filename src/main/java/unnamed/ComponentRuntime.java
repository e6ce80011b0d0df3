package unnamed;

/**
 * Throws the runtime exceptions Timeout reports.
 */
public final class ComponentRuntime {
    private ComponentRuntime() {
    }

    public static void illegalState(String message) {
        throw new IllegalStateException(message);
    }

    /**
     * The message is the prefix followed by the value, e.g. "timeout < 0: -5".
     */
    public static void illegalArgument(long value, String prefix) {
        throw new IllegalArgumentException(prefix + value);
    }
}
