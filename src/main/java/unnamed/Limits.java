package unnamed;

/** Constant that the dashboard reads before its backup checks; reading it has no other effect. */
public final class Limits {
    public static final int VALUE = 0;
}
