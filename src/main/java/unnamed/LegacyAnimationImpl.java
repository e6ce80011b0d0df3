/*
 * Holds an inset animation's type mask, interpolator and duration in milliseconds, fixed at
 * construction. The AnimationImpl getters return them unchanged, so nothing here varies over the
 * animation's run.
 */
package unnamed;

import android.view.animation.Interpolator;

/** An inset animation's values before API 30, kept here. */
public final class LegacyAnimationImpl extends AnimationImpl {
    public final int typeMask;
    public final Interpolator interpolator;
    public final long durationMillis;

    public LegacyAnimationImpl(int typeMask, Interpolator interpolator, long durationMillis) {
        this.typeMask = typeMask;
        this.interpolator = interpolator;
        this.durationMillis = durationMillis;
    }

    @Override
    public int getTypeMask() {
        return typeMask;
    }

    @Override
    public Interpolator getInterpolator() {
        return interpolator;
    }

    @Override
    public long getDurationMillis() {
        return durationMillis;
    }
}
