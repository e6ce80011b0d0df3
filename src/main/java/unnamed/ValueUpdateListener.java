/*
 * On each animation frame, reads the animator's value and hands it, with the fixed fraction, to
 * the target's applyProgress.
 */
package unnamed;

import android.animation.ValueAnimator;

public final class ValueUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final AnimationTarget target;
    public final float fraction;

    public ValueUpdateListener(AnimationTarget target, float fraction) {
        this.target = target;
        this.fraction = fraction;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        // Assumes the animator produces Float values; any other type fails the cast.
        float value = (Float) animation.getAnimatedValue();
        target.applyProgress(value, fraction);
    }
}
