/*
 * ViewModel that keeps a BackupManagerBase reference, null until assigned.
 */
package unnamed;

import androidx.lifecycle.ViewModel;

public final class RecordHolder extends ViewModel {
   public BackupManagerBase data;
}
