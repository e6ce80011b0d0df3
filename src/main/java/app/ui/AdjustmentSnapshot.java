/*
 * Mutable holder pairing a duration in milliseconds with an array of flags.
 */
package app.ui;

public final class AdjustmentSnapshot {
    public long durationMillis;
    public boolean[] flags;
}
