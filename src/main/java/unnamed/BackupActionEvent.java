package unnamed;

/**
 * Posted by a row of the backup file sheet with the action that row stands for.
 */
public final class BackupActionEvent extends app.event.Action {
    public final BackupAction action;

    public BackupActionEvent(BackupAction action) {
        this.action = action;
    }
}
