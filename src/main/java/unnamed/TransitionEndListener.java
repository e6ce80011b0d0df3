/*
 * Finishes a view's transition when its animator ends. It tells the controller's container the
 * transition is over, applies the operation's final state to the view when hideView is set, then
 * signals completion. All inputs are fixed in the constructor.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.Objects;

public final class TransitionEndListener extends AnimatorListenerAdapter {
    public final EffectOperation operation;
    public final View view;
    public final EffectsController fragment;
    public final EffectInfo completionCallback;
    public final boolean hideView;

    public TransitionEndListener(EffectsController controller, View view, boolean hideView, EffectOperation fragmentStateManagerOperation, EffectInfo completionCallback) {
        super();
        this.fragment = controller;
        this.view = view;
        this.hideView = hideView;
        this.operation = fragmentStateManagerOperation;
        this.completionCallback = completionCallback;
    }

    @Override
    public final void onAnimationEnd(Animator anim) {
        // Throws NullPointerException at once if no animator is passed.
        anim.getClass();
        ViewGroup container = this.fragment.container;
        View viewToAnimate = this.view;
        // Runs first, so the container has ended the view's transition before the final state is
        // applied and completion is signalled.
        container.endViewTransition(viewToAnimate);
        // When hideView is false the view keeps its current state, and only completion is
        // signalled.
        if (this.hideView) {
            int myVisibility = this.operation.finalState;
            viewToAnimate.getClass();
            SharedUtils.applyState(viewToAnimate, myVisibility);
        }
        this.completionCallback.complete();
        if (androidx.fragment.app.a.G(2)) {
            Objects.toString(this.operation);
        }
    }
}
