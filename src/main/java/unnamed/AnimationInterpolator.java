/*
 * Declares an interpolator that reports readiness and a current value and maps an input float to
 * an output.
 */
package unnamed;

public interface AnimationInterpolator {
    boolean isReady();

    float getValue();

    float getInterpolation(float input);
}
