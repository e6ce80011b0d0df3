package unnamed;

/**
 * Told when a watched state changes and when its owner clears it (MultiBehaviorAdapter forwards both
 * to a StateHolder; CallbackHolder keeps one).
 */
public interface StateCallback {
    void onStateChanged(int state);

    void onCleared();
}
