/*
 * Holds a zero constant; loading the class also builds a prefixed WorkManager log tag.
 */
package unnamed;

public abstract class ConstraintTrackerTags {
    public static final int TAG;

    static {
        TAG = 0;
        androidx.work.Logger.tagWithPrefix("BrdcstRcvrCnstrntTrckr");
    }
}
