package defaults;

import android.os.Bundle;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.savedstate.SavedStateRegistryOwner;

/**
 * The default view-model factory of a fragment or activity: it builds each view model through the
 * owner's saved-state factory, with the owner's arguments as defaults.
 */
public final class FragmentViewModelDefaults implements ViewModelProvider.Factory {
    public final SavedStateRegistryOwner owner;
    public final Bundle defaultArgs;
    public final ViewModelProvider.Factory delegate;

    public FragmentViewModelDefaults(SavedStateRegistryOwner owner, Bundle defaultArgs, ViewModelProvider.Factory delegate) {
        this.owner = owner;
        this.defaultArgs = defaultArgs;
        this.delegate = delegate;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        return delegate.create(modelClass);
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass, CreationExtras extras) {
        return delegate.create(modelClass, extras);
    }
}
