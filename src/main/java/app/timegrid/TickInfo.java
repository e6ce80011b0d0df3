package app.timegrid;

/**
 * Label text, visibility and Gravity flags for placing a tick label in its bar slot.
 */
public final class TickInfo {
    public String label;
    public boolean visible;
    public int gravity;
}
