/*
 * Starts one coroutine in the view model's scope when the view model is built; that scope cancels
 * it once the view model is cleared.
 */
package com.sybemex.jiffy;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import unnamed.PurchaseRefreshCoroutine;

public final class MainActivityViewModel extends ViewModel {
    public MainActivityViewModel() {
        // The returned Job is not kept, so only the scope can cancel this work.
        BuildersKt.launch(
            ViewModelKt.getViewModelScope(this),
            EmptyCoroutineContext.INSTANCE,
            CoroutineStart.DEFAULT,
            new PurchaseRefreshCoroutine(2, null));
    }
}
