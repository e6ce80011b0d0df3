/*
 * Holds summary data in LiveData and starts loading as soon as the model is created. Each load()
 * launches LoadSummaryBlock in the view model's scope, so that work is cancelled when the model is
 * cleared.
 */
package app.ui;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import async.AsyncRunner;

import androidx.lifecycle.ViewModelKt;

public final class SummaryViewModel extends ViewModel {
    public final MutableLiveData<Object> data = new MutableLiveData<>();

    public SummaryViewModel() {
        load();
    }

    public final void load() {
        AsyncRunner.launch(
                ViewModelKt.getViewModelScope(this),
                null,
                0,
                new LoadSummaryBlock(this, null),
                3
        );
    }
}
