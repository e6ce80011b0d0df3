package unnamed;

import kotlin.ranges.IntRange;

/**
 * Hours of the day (0-23, both ends inclusive) that pick the dashboard greeting; an hour in none
 * of them gets the night greeting.
 */
public final class GreetingBands {
    public static final IntRange morning = new IntRange(5, 10);
    public static final IntRange day = new IntRange(11, 13);
    public static final IntRange afternoon = new IntRange(14, 17);
    public static final IntRange evening = new IntRange(18, 21);
}
