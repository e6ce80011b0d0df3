/*
 * Adapts a platform WindowInsetsAnimation to AnimationImpl by reading its type mask, interpolator
 * and duration straight from it. The class needs API 30, where that platform type exists.
 */
package unnamed;

import android.view.WindowInsetsAnimation;
import android.view.animation.Interpolator;

import androidx.annotation.RequiresApi;

/** An inset animation from API 30 on: the platform's WindowInsetsAnimation. */
@RequiresApi(30)
public final class WindowAnimationImpl extends AnimationImpl {
    public final WindowInsetsAnimation animation;

    public WindowAnimationImpl(WindowInsetsAnimation animation) {
        this.animation = animation;
    }

    @Override
    public int getTypeMask() {
        return animation.getTypeMask();
    }

    @Override
    public Interpolator getInterpolator() {
        return animation.getInterpolator();
    }

    @Override
    public long getDurationMillis() {
        return animation.getDurationMillis();
    }
}
