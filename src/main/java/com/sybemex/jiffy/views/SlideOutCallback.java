package com.sybemex.jiffy.views;

/**
 * Told when a SlideOutCard has closed after an animated collapse, and when its top offset
 * changes (the visible handle height plus the offset).
 */
public interface SlideOutCallback {
    void onClosed();

    void onOffsetChanged(float offset);
}
