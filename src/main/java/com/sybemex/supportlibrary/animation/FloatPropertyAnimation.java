/*
 * Sets a float view property linearly from the from value to the to value as the scale percent
 * crosses this animation's part; both values stay 0 until set.
 */
package com.sybemex.supportlibrary.animation;

import android.view.View;

/**
 * Animates a float property of a view, such as its alpha from 0 to 1.
 */
public class FloatPropertyAnimation extends PropertyAnimation<FloatPropertyAnimation> {
    private float from;
    private float to;

    public FloatPropertyAnimation(View view, String property) {
        super(view, property);
    }

    public FloatPropertyAnimation from(float value) {
        this.from = value;
        return this;
    }

    public FloatPropertyAnimation to(float value) {
        this.to = value;
        return this;
    }

    /**
     * With from 0, to 1, startAt 0.2 and endAt 0.6, percent 0.4 gives progress 0.5, so 0.5 goes to
     * the setter.
     */
    @Override
    public void apply(float percent) {
        set(float.class, from + (to - from) * progress(percent));
    }
}
