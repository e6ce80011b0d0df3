package unnamed;

/**
 * The backup manager when no provider is chosen: it keeps nothing and lists no backups.
 */
public final class NullBackupManager extends BackupManagerBase {
}
