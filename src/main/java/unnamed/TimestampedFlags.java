/*
 * A plain holder pairing a timestamp with an array of flags.
 */
package unnamed;

public final class TimestampedFlags {
    public long timestamp;
    public boolean[] flags;
}
