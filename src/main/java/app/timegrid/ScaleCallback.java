package app.timegrid;

/**
 * Told about pinch scaling on a MyScroller; ScaleListener checks whether one is set.
 */
public interface ScaleCallback {
}
