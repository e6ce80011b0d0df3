/*
 * Lifts an app bar while a RecyclerView is scrolled away from its top, and lowers it again when
 * the list is back at the top. Each change animates the elevation over 250 ms. The resting
 * elevation is read once at construction. The elevated flag makes a change run only on the scroll
 * event that crosses the top edge.
 */
package app.util2;

import android.animation.ObjectAnimator;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

public final class AppBarScrollListener extends RecyclerView.OnScrollListener
{
    public final View appBar;
    public final float baseElevation;
    public final float scrolledElevation;
    /**
     * Records which target the last animation went to, so further scroll events in the same state
     * start no new animator.
     */
    public boolean elevated;

    public AppBarScrollListener(final AppBarLayout appBarLayout, final float scrolledElevation) {
        this.appBar = (View)appBarLayout;
        this.scrolledElevation = scrolledElevation;
        this.baseElevation = appBarLayout.getElevation();
    }

    @Override
    public final void onScrolled(final RecyclerView recyclerView, final int dx, final int dy) {
        if (recyclerView.canScrollVertically(-1)) {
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
