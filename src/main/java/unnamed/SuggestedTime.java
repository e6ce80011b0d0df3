package unnamed;

/**
 * A named time length in milliseconds that SuggestedTimeAdapter lists.
 */
public final class SuggestedTime {
    public final String name;
    public final long time;

    public SuggestedTime(String name, long time) {
        this.name = name;
        this.time = time;
    }
}
