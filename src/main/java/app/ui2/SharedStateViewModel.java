/*
 * ViewModel holding one BackupProvider reference in store. It stays null until a caller assigns
 * it.
 */
package app.ui2;

import app.backup.BackupProvider;

public final class SharedStateViewModel extends androidx.lifecycle.ViewModel {
    public BackupProvider store;

}
