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
}
