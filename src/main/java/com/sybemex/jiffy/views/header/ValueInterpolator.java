package com.sybemex.jiffy.views.header;

import android.view.animation.Interpolator;

/**
 * Values between two ends of the header animation: fraction 0 gives the first value, 1 the second.
 */
final class ValueInterpolator {
    private ValueInterpolator() {
    }

    static float interpolate(float from, float to, float fraction) {
        return from + (to - from) * fraction;
    }

    static float interpolate(float from, float to, float fraction, Interpolator interpolator) {
        return interpolate(from, to, interpolator.getInterpolation(fraction));
    }
}
