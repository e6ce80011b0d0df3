package unnamed;

/**
 * A touchable time on the helix: its position, the time it stands for and its colour.
 * freeSelection marks a picked tick rather than a range endpoint.
 */
public final class ClickTarget {
    public float x;
    public float y;
    public long time;
    public int color;
    public boolean freeSelection;

    public ClickTarget() {
    }

    public ClickTarget(float x, float y, long time, int color) {
        this.x = x;
        this.y = y;
        this.time = time;
        this.color = color;
    }
}
