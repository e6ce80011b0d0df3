package unnamed;

/**
 * String building helpers.
 */
public final class StringHelper {
    private StringHelper() {
    }

    /** A builder holding the given parts, one after the other. */
    public static StringBuilder builderOf(String... parts) {
        StringBuilder builder = new StringBuilder();
        for (String part : parts) {
            builder.append(part);
        }
        return builder;
    }

    /** The message followed by the value it is about. */
    public static String concat(Object value, String message) {
        return message + value;
    }

    /** The message followed by the number it is about. */
    public static String concat(String message, int value) {
        return message + value;
    }

    public static StringBuilder newStringBuilder(String text) {
        return new StringBuilder(text);
    }

    /** The name of a network type code (1-based, 0 meaning none). */
    public static String networkTypeName(int code) {
        switch (code) {
            case 1:
                return "NOT_REQUIRED";
            case 2:
                return "CONNECTED";
            case 3:
                return "UNMETERED";
            case 4:
                return "NOT_ROAMING";
            case 5:
                return "METERED";
            case 6:
                return "TEMPORARILY_UNMETERED";
            default:
                return "null";
        }
    }

    /** The error for a value that no encoder can write: names the value's type. */
    public static RuntimeException exceptionFor(Object value) {
        return new IllegalArgumentException(
                "No encoder for " + (value == null ? "null" : value.getClass().getName()));
    }

    public static RuntimeException newException(Object value) {
        return exceptionFor(value);
    }

    /** The error for a message whose schema can't do this step (it has no extension support). */
    public static RuntimeException unsupported(Object message) {
        return new UnsupportedOperationException(
                "Unsupported for " + (message == null ? "null" : message.getClass().getName()));
    }
}
