package unnamed;

/**
 * Interpolation helper of the helix drawing.
 */
public final class MathUtils {
    /**
     * The value between from and to at fraction / range; fraction 0 gives from and fraction equal
     * to range gives to.
     */
    public static float blend(float range, float fraction, float from, float to) {
        return from + (to - from) * (fraction / range);
    }
}
