package app.viewmodel;

import android.os.Bundle;

import androidx.lifecycle.m1_2;
import androidx.lifecycle.q1_2;

import java.util.Set;

import di.ComponentBuilder;
import factory.SavedStateModelFactory;
import state.SavedStateOwner;

/**
 * Delegates to [_keyedFactory_] when the requested view-model class is one of [_keys_],
 * otherwise falls back to [_fallback_].
 */
public final class KeyedViewModelFactory implements q1_2 {
  public final Set<String> keys;
  public final q1_2 fallback;
  public final SavedStateModelFactory keyedFactory;

  public KeyedViewModelFactory(SavedStateOwner savedStateRegistryOwner, Bundle defaultArgs,
      Set<String> keys, q1_2 fallback,
      ComponentBuilder defaultCreationExtras) {
    this.keys = keys;
    this.fallback = fallback;
    this.keyedFactory = new SavedStateModelFactory(this, savedStateRegistryOwner, defaultArgs, defaultCreationExtras);
  }

  @Override public final m1_2 a(Class modelClass) {
    String key = modelClass.getName();
    // Matches on Class.getName, so keys must use that exact form, with '$' for nested classes.
    if (keys.contains(key)) {
      return keyedFactory.a(modelClass);
    }
    // Every class not listed goes to the fallback, and so does every class when keys is empty.
    return fallback.a(modelClass);
  }
}
