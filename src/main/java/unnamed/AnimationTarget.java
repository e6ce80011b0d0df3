package unnamed;

/**
 * Takes each animated value together with the fraction it was started with.
 */
public interface AnimationTarget {
    void applyProgress(float value, float fraction);
}
