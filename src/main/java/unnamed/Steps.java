package unnamed;

import kotlin.internal.ProgressionUtilKt;

/** Arithmetic of stepped ranges. */
public final class Steps {
    private Steps() {
    }

    /** The last value reached from start towards end in steps of step (step may be negative). */
    public static int lastElement(int start, int end, int step) {
        return ProgressionUtilKt.getProgressionLastElement(start, end, step);
    }
}
