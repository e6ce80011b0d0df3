/*
 * Animator update listener that applies the animated Float to a controller's view: kind 0 sets
 * alpha, and any other kind sets X and Y scale together.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.View;

public final class ViewAnimationListener implements ValueAnimator.AnimatorUpdateListener
{
    public final byte kind;
    public final AnimatedViewController target;

    public ViewAnimationListener(AnimatedViewController target, byte kind)
    {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        byte b = kind;
        AnimatedViewController controller = target;
        switch (b) {
            default:
                // For non-zero kinds, a value of 0.5 halves both scale factors. The animator must
                // produce Float values, or the cast throws.
                float f = ((Float)animator.getAnimatedValue()).floatValue();
                View view = controller.view;
                view.setScaleX(f);
                view.setScaleY(f);
                return;
            case 0:
                break;
        }
        float f1 = ((Float)animator.getAnimatedValue()).floatValue();
        controller.view.setAlpha(f1);
    }
}
