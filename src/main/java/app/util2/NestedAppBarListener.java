/*
 * Lifts an app bar by scrolledElevation above its resting elevation while a NestedScrollView is
 * scrolled away from its top, and drops it back at the top. Each change is animated over 250 ms. d
 * checks canScrollVertically(-1) on the given view. The elevated flag limits animations to the
 * moment the top edge is crossed.
 */
package app.util2;

import android.animation.ObjectAnimator;
import android.view.View;

import androidx.core.widget.NestedScrollView;

import com.google.android.material.appbar.AppBarLayout;

import n1.k_2;

public final class NestedAppBarListener implements k_2
{
    public final View appBar;
    public final float baseElevation;
    public final float scrolledElevation;
    /**
     * Target of the last animation started; false means the resting state.
     */
    public boolean elevated;

    public NestedAppBarListener(final AppBarLayout appBarLayout, final float scrolledElevation) {
        this.appBar = (View)appBarLayout;
        this.scrolledElevation = scrolledElevation;
        this.baseElevation = appBarLayout.getElevation();
    }

    @Override
    public final void d(final NestedScrollView nestedScrollView) {
        if (nestedScrollView.canScrollVertically(-1)) {
            if (this.elevated) {
                return;
            }
            final ObjectAnimator animator = ObjectAnimator.ofFloat(this.appBar, "elevation", new float[] { this.scrolledElevation + this.baseElevation });
            animator.setDuration(250L);
            animator.start();
            this.elevated = true;
        }
        else {
            if (!this.elevated) {
                return;
            }
            final ObjectAnimator animator = ObjectAnimator.ofFloat(this.appBar, "elevation", new float[] { this.baseElevation });
            animator.setDuration(250L);
            animator.start();
            this.elevated = false;
        }
    }
}
