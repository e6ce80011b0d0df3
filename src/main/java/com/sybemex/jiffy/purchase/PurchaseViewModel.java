package com.sybemex.jiffy.purchase;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.q0_2;

import app.billing.PurchaseRepository;
import app.di.AppContainer;

import purchases.ConnectionState;

public final class PurchaseViewModel extends ViewModel {

    public final PurchaseRepository repository;
    public final q0_2 connectionState;

    /**
     * The connection state is set to CONNECTED before the repository starts connecting.
     */
    public PurchaseViewModel() {
        super();
        AppContainer container = AppContainer.INSTANCE;
        this.repository = AppContainer.getPurchaseRepo();
        this.connectionState = new q0_2();
        connectionState.k(ConnectionState.CONNECTED);
        repository.startConnection();
    }
}
