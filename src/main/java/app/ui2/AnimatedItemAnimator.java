/*
 * Item animator that sets a decelerating interpolator on each holder's view animator before
 * handing the holder to the base class.
 */
package app.ui2;

import android.view.animation.DecelerateInterpolator;

import app.list.ItemAnimator;
import app.list.ItemHolder;

public final class AnimatedItemAnimator extends ItemAnimator {
    @Override
    public final void animateHolder(ItemHolder holder) {
        holder.itemView.animate().setInterpolator(new DecelerateInterpolator());
        super.animateHolder(holder);
    }
}
