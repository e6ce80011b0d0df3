package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.ViewPropertyAnimator;

import com.google.android.material.snackbar.SnackbarContentLayout;

/**
 * Picks its behaviour from scopeId. Ids 1 and 2 start a content fade when the animation starts.
 * When it ends, ids 0 and 1 report onShown and every other id reports onHidden.
 */
public final class SnackbarAnimationListener extends AnimatorListenerAdapter {
    // Selects which animation variant this listener handles.
    public final byte scopeId;
    public final AdapterView2 owner;

    public SnackbarAnimationListener(AdapterView2 adapterView2, byte b) {
        this.scopeId = b;
        this.owner = adapterView2;
    }

    // The int argument is not used; it only distinguishes this overload.
    public SnackbarAnimationListener(AdapterView2 adapterView2, int marker, byte b) {
        this.scopeId = b;
        this.owner = adapterView2;
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public void onAnimationStart(Animator animator) {
        switch (this.scopeId) {
            case 1:
                // Fade the content in during the last part of the animation.
                SnackbarContentLayout snackbarContentLayout = this.owner.contentLayout;
                // The start delay is animationDuration minus fadeInDuration. For example, 250 and
                // 180 give a 70 ms delay, so the fade finishes together with the main animation.
                int animationDuration = this.owner.animationDuration;
                int fadeInDuration = this.owner.fadeInDuration;
                snackbarContentLayout.l.setAlpha(0.0f);
                snackbarContentLayout.l.animate().alpha(1.0f).setDuration((long) fadeInDuration).setInterpolator(snackbarContentLayout.n).setStartDelay((long) (animationDuration - fadeInDuration)).start();
                // A value of 0 is View.VISIBLE. The second view is only faded while it is visible.
                if (snackbarContentLayout.m.getVisibility() == 0) {
                    snackbarContentLayout.m.setAlpha(0.0f);
                    snackbarContentLayout.m.animate().alpha(1.0f).setDuration((long) fadeInDuration).setInterpolator(snackbarContentLayout.n).setStartDelay((long) (animationDuration - fadeInDuration)).start();
                }
                break;
            case 2:
                // Fade the content out right away.
                SnackbarContentLayout snackbarContentLayout2 = this.owner.contentLayout;
                int fadeOutDuration = this.owner.fadeOutDuration;
                // Alpha is reset to 1 first, so the fade-out always starts from fully opaque, even
                // if an earlier fade-in was still running.
                snackbarContentLayout2.l.setAlpha(1.0f);
                snackbarContentLayout2.l.animate().alpha(0.0f).setDuration((long) fadeOutDuration).setInterpolator(snackbarContentLayout2.n).setStartDelay(0L).start();
                if (snackbarContentLayout2.m.getVisibility() == 0) {
                    snackbarContentLayout2.m.setAlpha(1.0f);
                    snackbarContentLayout2.m.animate().alpha(0.0f).setDuration((long) fadeOutDuration).setInterpolator(snackbarContentLayout2.n).setStartDelay(0L).start();
                }
                break;
            default:
                // Other ids keep the adapter's empty default.
                super.onAnimationStart(animator);
                break;
        }
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public void onAnimationEnd(Animator animator) {
        // Ids 0 and 1 both end in onShown. Id 2 and any unknown id end in onHidden.
        switch (this.scopeId) {
            case 0:
                this.owner.onShown();
                break;
            case 1:
                this.owner.onShown();
                break;
            case 2:
                this.owner.onHidden();
                break;
            default:
                this.owner.onHidden();
                break;
        }
    }
}
