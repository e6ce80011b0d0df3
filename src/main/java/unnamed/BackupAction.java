package unnamed;

/**
 * What the backup file sheet was asked to do; dismissed when it closed without a choice.
 */
public enum BackupAction {
    dismissed,
    restore,
    delete,
    share
}
