package unnamed;

/** Hash code steps shared by value classes. */
public final class HashHelpers {
    private HashHelpers() {
    }

    /**
     * One step of a 31-based field hash: adds the value's hash (0 for null) to the hash so far and
     * multiplies by the factor.
     */
    public static int mix(Object value, int hash, int factor) {
        return ((value == null ? 0 : value.hashCode()) + hash) * factor;
    }
}
