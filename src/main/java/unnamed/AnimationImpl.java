package unnamed;

import android.view.animation.Interpolator;

/** What an AnimationCompat animates: the inset types, the interpolator and the duration. */
public abstract class AnimationImpl {
    public abstract int getTypeMask();

    public abstract Interpolator getInterpolator();

    public abstract long getDurationMillis();
}
