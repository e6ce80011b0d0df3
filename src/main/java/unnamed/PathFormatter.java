package unnamed;

/**
 * Posted by the backup path row: the screen then opens the folder picker for the backup
 * destination.
 */
public final class PathFormatter extends BaseSpec {
    public PathFormatter(final int kind, final int requestCode, final Class activityClass) {
        super(kind, requestCode, activityClass);
    }
}
