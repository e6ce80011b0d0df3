package unnamed;

/**
 * A time offered to the user in the time picker. A time of -1 stands for "running" and -2 for
 * "now"; other values are epoch millis.
 */
public final class Suggestion {
    public final long time;
    public final String name;

    public Suggestion(long time, String name) {
        this.time = time;
        this.name = name;
    }
}
