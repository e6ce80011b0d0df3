package unnamed;

import android.view.animation.DecelerateInterpolator;

public final class DecelerateTransition extends BaseTransition {
    @Override
    public final void configure(ChipViewHolder holder) {
        // The interpolator is set first, and then BaseTransition configures the same animator.
        holder.view.animate().setInterpolator(new DecelerateInterpolator());
        super.configure(holder);
    }
}
