/*
 * Each create call is routed by the class's fully qualified name. Names in keys go to a
 * saved-state factory that holds this instance; every other class goes to the fallback. The
 * saved-state factory is built once in the constructor and shared by all later calls.
 */
package app.viewmodel;

import android.os.Bundle;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.savedstate.SavedStateRegistryOwner;

import java.util.Set;

import factory.SavedStateModelFactory;
import scope.ScopeBuilder;

/**
 * Delegates to [_keyedFactory_] when the requested view-model class is one of [_keys_],
 * otherwise falls back to [_fallback_].
 */
public final class KeyedViewModelFactory implements ViewModelProvider.Factory {
  public final Set<String> keys;
  public final ViewModelProvider.Factory fallback;
  public final SavedStateModelFactory keyedFactory;

  public KeyedViewModelFactory(SavedStateRegistryOwner savedStateRegistryOwner, Bundle defaultArgs,
      Set<String> keys, ViewModelProvider.Factory fallback,
      ScopeBuilder defaultCreationExtras) {
    this.keys = keys;
    this.fallback = fallback;
    // This factory is handed over before the constructor finishes, but keys and fallback are
    // already assigned by then.
    this.keyedFactory = new SavedStateModelFactory(this, savedStateRegistryOwner, defaultArgs, defaultCreationExtras);
  }

  @Override public final <T extends ViewModel> T create(Class<T> modelClass) {
    String key = modelClass.getName();
    // getName() gives binary names, so a nested class must appear in keys as Outer$Inner.
    if (keys.contains(key)) {
      return keyedFactory.create(modelClass);
    }
    return fallback.create(modelClass);
  }
}
