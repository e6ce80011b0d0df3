package app.registry;

/**
 * Small string and check helpers that the generated code calls.
 */
public final class Preconditions {
    private Preconditions() {
    }

    /**
     * Appends the value and the suffix to the builder and returns the whole text.
     */
    public static String concat(StringBuilder sb, String value, String suffix) {
        sb.append(value);
        sb.append(suffix);
        return sb.toString();
    }

    /**
     * Whether b is not a UTF-8 continuation byte (10xxxxxx, -128 to -65 as a signed byte).
     */
    public static boolean isNotTrailingByte(byte b) {
        return b > -65;
    }

    /**
     * The generated bindings' cast of a variable whose type has no instance in the app: only
     * null passes, as the binding then stores null; any other value is the wrong type.
     */
    public static void check(Object value) {
        if (value != null) {
            throw new ClassCastException(value.getClass().getName());
        }
    }

    /** Same as {@link #check(Object)}. */
    public static void verify(Object value) {
        check(value);
    }

    /** Same as {@link #check(Object)}. */
    public static void register(Object value) {
        check(value);
    }

    /** Same as {@link #check(Object)}. */
    public static void checkValue(Object value) {
        check(value);
    }

    /** Same as {@link #check(Object)}. */
    public static void requireNonNull(Object value) {
        check(value);
    }
}
