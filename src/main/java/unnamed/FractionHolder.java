package unnamed;

/**
 * Holds the fraction of the animation a MatrixEvaluator evaluated last.
 */
public class FractionHolder {
    public float fraction;
}
