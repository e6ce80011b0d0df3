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
}
