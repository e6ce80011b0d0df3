package unnamed;

/**
 * Posted by the backup screen's header button when no usable provider is set: the screen then
 * asks the user to choose a backup location.
 */
public final class AutoBackupHintAction extends app.event.Action {
}
