package com.sybemex.supportlibrary.animation;

import android.view.View;

/**
 * Animates an int property of a view, such as an image's alpha from 0 to 255.
 */
public class IntPropertyAnimation extends PropertyAnimation<IntPropertyAnimation> {
    private int from;
    private int to;

    public IntPropertyAnimation(View view, String property) {
        super(view, property);
    }

    public IntPropertyAnimation from(int value) {
        this.from = value;
        return this;
    }

    public IntPropertyAnimation to(int value) {
        this.to = value;
        return this;
    }

    @Override
    public void apply(float percent) {
        set(int.class, Math.round(from + (to - from) * progress(percent)));
    }
}
