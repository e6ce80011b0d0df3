/*
 * Records its creation time in nanoseconds; endNanos stays at -1 until something sets it.
 */
package app.ui2;

public final class ElapsedTimer {
    public final long startNanos = System.nanoTime();
    public long endNanos = -1L;
}
