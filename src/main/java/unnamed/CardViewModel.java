package unnamed;

import androidx.lifecycle.ViewModel;

/** Survives the dashboard fragment's view: loaded tells a later resume that the cards were filled once. */
public final class CardViewModel extends ViewModel {
    public boolean loaded;
}
