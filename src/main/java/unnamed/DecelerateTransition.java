/*
 * Gives an item view's animations a decelerating curve, then lets the base transition configure
 * the holder.
 */
package unnamed;

import android.view.animation.DecelerateInterpolator;

import androidx.recyclerview.widget.RecyclerView;

public final class DecelerateTransition extends BaseTransition {
    @Override
    public final void configure(RecyclerView.ViewHolder holder) {
        holder.itemView.animate().setInterpolator(new DecelerateInterpolator());
        super.configure(holder);
    }
}
