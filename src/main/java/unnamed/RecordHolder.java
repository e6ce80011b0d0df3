package unnamed;

/**
 * Holder with one mutable field; data stays null until assigned.
 */
public final class RecordHolder extends BaseHolder {
   public BackupManagerBase data;
}
