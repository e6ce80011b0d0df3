/*
 * Application-scoped view model that builds a BackupSettings from the application and exposes that
 * object's deviceName observable as the UI state.
 */
package unnamed;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

public final class AppViewModel extends AndroidViewModel {
    public final BackupSettings repository;
    public final ObservableValue uiState;

    public AppViewModel(Application application) {
        super(application);
        this.repository = new BackupSettings(application);
        this.uiState = this.repository.deviceName;
    }
}
