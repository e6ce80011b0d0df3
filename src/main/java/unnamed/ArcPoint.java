package unnamed;

/**
 * A point on the helix of HelixTimeSelector, with the scale that its depth gives it.
 */
public final class ArcPoint {
    public float x;
    public float y;
    public float scale;
}
