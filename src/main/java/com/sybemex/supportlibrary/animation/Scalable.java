package com.sybemex.supportlibrary.animation;

/**
 * A view that shrinks between its full size (1) and its minimum size (0).
 */
public interface Scalable {
    void setScalePercent(float scalePercent);
}
