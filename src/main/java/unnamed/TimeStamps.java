/*
 * Mutable holder for five long time values, with no methods or checks.
 */
package unnamed;

public final class TimeStamps {

    public long startTime;
    public long firstTime;
    public long lastTime;
    public long minTime;
    public long maxTime;
}
