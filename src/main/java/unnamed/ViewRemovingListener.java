/*
 * Removes a view from its CurrentRunning header when an animation ends; the other callbacks do
 * nothing.
 */
package unnamed;

import android.animation.Animator;
import android.view.View;

import com.sybemex.jiffy.views.header.CurrentRunning;

public final class ViewRemovingListener implements Animator.AnimatorListener
{
    public final CurrentRunning header;
    public final View view;

    public ViewRemovingListener(final CurrentRunning header, final View view)
    {
        this.header = header;
        this.view = view;
    }

    @Override
    public final void onAnimationCancel(Animator animator)
    {

    }

    /**
     * Android calls onAnimationEnd after onAnimationCancel as well, so a cancelled animation still
     * removes the view.
     */
    @Override
    public final void onAnimationEnd(Animator animator)
    {
        this.header.removeView(this.view);
    }

    @Override
    public final void onAnimationRepeat(Animator animator)
    {

    }

    @Override
    public final void onAnimationStart(Animator animator)
    {

    }
}
