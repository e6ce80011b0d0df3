package app.store;

import app.work2.AppHelper;

public final class ServerResponse {
    public final PurchaseEntry details;
    public final String offerToken;

    /**
     * Both fields are cast out of the helper, so a helper of the wrong type throws
     * ClassCastException.
     */
    public ServerResponse(AppHelper helper) {
        this.details = (PurchaseEntry) helper.data;
        this.offerToken = (String) helper.owner;
    }
}
