package unnamed;

/** Constant that the dashboard reads at the end of its checks; reading it has no other effect. */
public final class Markers {
    public static final int MARKER = 0;
}
