package unnamed;

import android.app.Application;

public final class AppViewModel extends BaseAndroidViewModel {
    public final PersistedUriStore repository;
    public final UiStateFlow uiState;

    public AppViewModel(Application application) {
        super(application);
        this.repository = new PersistedUriStore(application);
        // Exposes the repository's own uiState object, so both refer to one state.
        this.uiState = this.repository.uiState;
    }
}
