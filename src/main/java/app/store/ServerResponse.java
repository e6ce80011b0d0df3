package app.store;

import app.work2.AppHelper;

public final class ServerResponse {
    public final PurchaseEntry connection;
    public final String token;

    /**
     * Both fields are cast out of the helper, so a helper of the wrong type throws
     * ClassCastException.
     */
    public ServerResponse(AppHelper helper) {
        this.connection = (PurchaseEntry) helper.data;
        this.token = (String) helper.owner;
    }
}
