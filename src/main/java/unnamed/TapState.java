package unnamed;

/**
 * The owner of a DoubleTapListener: when it was last tapped, whether that tap was recent, and what
 * a tap does.
 */
public abstract class TapState {
    public long lastTapTime;
    public boolean recentTap;

    /** Called on each finished tap; recentTap tells whether the previous tap was within 300 ms. */
    public abstract void handleTap();
}
