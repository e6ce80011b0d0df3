package com.sybemex.jiffy.views;

import android.view.Choreographer;

/**
 * Moves the gradient of a MovingGradientTextView by its speed times the time since the last frame;
 * the first frame only records its time.
 */
final class GradientFrameCallback implements Choreographer.FrameCallback {
    private final MovingGradientTextView view;

    GradientFrameCallback(MovingGradientTextView view) {
        this.view = view;
    }

    @Override
    public void doFrame(long frameTimeNanos) {
        float step = view.lastFrameTime < 0 ? 0f : (float) ((frameTimeNanos - view.lastFrameTime) * view.speed);
        view.lastFrameTime = frameTimeNanos;
        view.setAnimationStep(step);
    }
}
