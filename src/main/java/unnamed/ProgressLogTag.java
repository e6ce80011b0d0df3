/*
 * Class loading builds the prefixed WorkManager log tag "WorkProgressUpdater"; the result is
 * discarded.
 */
package unnamed;

public final class ProgressLogTag {

    static {
        androidx.work.Logger.tagWithPrefix("WorkProgressUpdater");
    }

}
