/*
 * Carries a purchase as sku and status strings in a transfer record, serialized through Gson with
 * the inherited sync metadata.
 */
package com.sybemex.jiffy.mediate;

import com.google.gson.Gson;

public class TransferPurchase extends JiffyRealTimeTransfer {
    public String sku;
    public String status;

    public static TransferPurchase fromJson(String json) {
        return new Gson().fromJson(json, TransferPurchase.class);
    }

    @Override
    public String getJson() {
        return new Gson().toJson(this);
    }
}
