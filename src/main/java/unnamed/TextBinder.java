package unnamed;

/**
 * A curve through knots: its value, all its components, and its slopes at a position.
 */
public abstract class TextBinder {
    public abstract double interpolate(double x);

    public abstract void interpolateInto(double x, double[] values);

    public abstract void interpolateFloats(double x, float[] values);

    public abstract void computeSlopes(double x, double[] slopes);

    public abstract double[] getKnots();
}
