package unnamed;

/**
 * One timed run of a startup phase: start is taken when it is made, end when Timings.stop is
 * called, both in nanoseconds.
 */
public final class Sample {
    public final long start = System.nanoTime();
    public long end;
}
