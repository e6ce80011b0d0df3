package unnamed;

/**
 * Told by HelixTimeSelector when its time changes.
 */
public interface TimeChangedCallback {
}
