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
}
