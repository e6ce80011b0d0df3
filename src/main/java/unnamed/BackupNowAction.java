package unnamed;

/**
 * Posted by the backup screen's "backup now" header button: the screen then backs up to the
 * current provider.
 */
public final class BackupNowAction extends app.event.Action {
}
