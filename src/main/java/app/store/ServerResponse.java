/*
 * Pairs product details with an offer token, both cast from an AppHelper's data and owner fields.
 */
package app.store;

import app.work2.AppHelper;
import com.android.billingclient.api.ProductDetails;

public final class ServerResponse {
    public final ProductDetails details;
    public final String offerToken;

    public ServerResponse(AppHelper helper) {
        this.details = (ProductDetails) helper.data;
        this.offerToken = (String) helper.owner;
    }
}
