/*
 * Exposes the purchase repository and a connection-state LiveData to the UI, taking the repository
 * from the app container and starting its connection when the view model is created.
 */
package com.sybemex.jiffy.purchase;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import app.billing.PurchaseRepository;
import app.di.AppContainer;

import purchases.ConnectionState;

public final class PurchaseViewModel extends ViewModel {

    public final PurchaseRepository repository;
    public final MutableLiveData connectionState;

    public PurchaseViewModel() {
        super();
        AppContainer container = AppContainer.INSTANCE;
        this.repository = AppContainer.getPurchaseRepo();
        this.connectionState = new MutableLiveData();
        // LiveData.setValue must run on the main thread, so construction must happen there too.
        connectionState.setValue(ConnectionState.CONNECTED);
        repository.startConnection();
    }
}
