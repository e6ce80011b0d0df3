/*
 * Listener with three no-argument notifications for a range being cleared, started or changed.
 */
package app.util2;

public interface RangeCallback {
    void onRangeCleared();
    void onRangeStart();
    void onRangeChanged();
}
