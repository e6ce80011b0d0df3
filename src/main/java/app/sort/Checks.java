package app.sort;

/**
 * Helpers for the row-state codes of the entities: a code is the state's ordinal plus one, and 0
 * means no state.
 */
public final class Checks {
    private Checks() {
    }

    /**
     * The ordinal of the state with the given code, as stored in the database.
     */
    public static int ordinal(int code) {
        return code - 1;
    }

    public static boolean equal(int code, int other) {
        return code == other;
    }

    /**
     * The codes of the row states by ordinal: active, deleted.
     */
    public static int[] rowStateValues() {
        return new int[] {1, 2};
    }

    /** Orders two codes: negative, zero or positive as code is below, equal to or above other. */
    public static int compare(int code, int other) {
        return Integer.compare(code, other);
    }
}
