package com.sybemex.jiffy;

import androidx.lifecycle.ViewModel;

import coroutines.AsyncRunner;

import trace.ClickableBindings;

import app.ui2.LocationFetchCoroutine;

public final class MainActivityViewModel extends ViewModel {
    /**
     * Starts the location fetch in this view model's scope as soon as it is constructed.
     */
    public MainActivityViewModel() {
        AsyncRunner.launch(
            ClickableBindings.getViewModelScope(this),
            null,
            0,
            new LocationFetchCoroutine(2, null),
            3);
    }
}
