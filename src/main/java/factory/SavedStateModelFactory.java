package factory;

import android.os.Bundle;

import androidx.lifecycle.AbstractSavedStateViewModelFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.savedstate.SavedStateRegistryOwner;

import scope.ScopeBuilder;

/**
 * Creates the keyed view models of a KeyedViewModelFactory with a SavedStateHandle: a view model
 * that takes a SavedStateHandle in its constructor gets the handle, any other is built with its
 * no-argument constructor.
 */
public final class SavedStateModelFactory extends AbstractSavedStateViewModelFactory {
  public final ViewModelProvider.Factory owner;
  public final ScopeBuilder scopeBuilder;

  public SavedStateModelFactory(ViewModelProvider.Factory owner, SavedStateRegistryOwner registryOwner,
      Bundle defaultArgs, ScopeBuilder scopeBuilder) {
    super(registryOwner, defaultArgs);
    this.owner = owner;
    this.scopeBuilder = scopeBuilder;
  }

  @Override protected <T extends ViewModel> T create(String key, Class<T> modelClass,
      SavedStateHandle handle) {
    try {
      try {
        return modelClass.getConstructor(SavedStateHandle.class).newInstance(handle);
      } catch (NoSuchMethodException e) {
        return modelClass.getConstructor().newInstance();
      }
    } catch (ReflectiveOperationException e) {
      throw new RuntimeException("Cannot create an instance of " + modelClass, e);
    }
  }
}
