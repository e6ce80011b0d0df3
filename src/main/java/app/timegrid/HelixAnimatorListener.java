/*
 * Keeps a reference to the selector it was built with. Both onAnimationEnd overloads and
 * onAnimationCancel clear the selection in the same way.
 */
package app.timegrid;

import android.animation.Animator;

import com.sybemex.jiffy.views.HelixTimeSelector;

/**
 * Clears the selector's selectedTarget when an animation ends or is cancelled. Start and repeat do
 * nothing.
 */
public final class HelixAnimatorListener implements Animator.AnimatorListener {
    public final HelixTimeSelector selector;

    public HelixAnimatorListener(HelixTimeSelector selector) {
        this.selector = selector;
    }

    @Override
    public final void onAnimationStart(Animator animation) {
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        selector.selectedTarget = null;
    }

    @Override
    public final void onAnimationStart(Animator animation, boolean isReverse) {
    }

    @Override
    public final void onAnimationCancel(Animator animation) {
        selector.selectedTarget = null;
    }

    @Override
    public final void onAnimationRepeat(Animator animation) {
    }

    @Override
    public final void onAnimationEnd(Animator animation, boolean isReverse) {
        onAnimationEnd(animation);
    }
}
