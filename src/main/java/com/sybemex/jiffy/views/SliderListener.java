package com.sybemex.jiffy.views;

/**
 * Told when a SlideOutHeader has been measured and is ready, and how far open its header is as
 * it slides (0 collapsed, 1 expanded).
 */
public interface SliderListener {
    void onReady();

    void onSlide(float offset);
}
