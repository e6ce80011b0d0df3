/*
 * Builds a PurchaseEntity from Google Play JSON; the JSON constructor runs parseProductDetails and
 * then parsePurchaseData on the same string, so one object carries both the product details and
 * the purchase state.
 */
package com.sybemex.jiffy.billing.items;

import com.sybemex.jiffy.billing.ItemType;
import com.sybemex.jiffy.billing.PurchaseEntity;
import com.sybemex.jiffy.mediate.PurchaseStatus;

import org.json.JSONException;
import org.json.JSONObject;

public class PurchaseEntryGooglePlay extends PurchaseEntity {

    //Google Play Purchase data
    public PurchaseEntryGooglePlay() {
        super();
    }

    public PurchaseEntryGooglePlay(String jsonData) {
        super();
        parseProductDetails(jsonData);
        parsePurchaseData(jsonData);
    }

    public void parseProductDetails(String jsonData) {
        try {
            JSONObject jo = new JSONObject(jsonData);
            // optString and optLong return "" or 0 for missing keys, so absent fields do not
            // throw.
            sku = jo.optString("productId");
            type = toPurchaseType(jo.optString("type"));
            price = jo.optString("price");
            title = jo.optString("title");
            priceMicros = jo.optLong("price_amount_micros");
            currency = jo.optString("price_currency_code");

            // Cuts the title before the space that precedes the first "(": "Extra Pack (App)" has
            // "(" at index 11 and becomes "Extra Pack". A "(" at index 0 is kept.
            int trim = title.indexOf("(");
            if (trim > 0) {
                title = title.substring(0,trim - 1);
            }

            description = jo.optString("description");
            purchaseToken = jo.optString("purchaseToken");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private ItemType toPurchaseType(String type) {
        switch (type) {
            case "inapp":
                return ItemType.MANAGED;
            case "subs":
                return ItemType.SUBSCRIPTION;
            default:
                // An unknown type, including the "" from a missing key, yields null; UNMANAGED is
                // never produced here.
                return null;
        }
    }

    public void parsePurchaseData(String jsonData) {
        try {
            JSONObject jo = new JSONObject(jsonData);
            // purchaseState values 0, 1 and 2 map to PURCHASED, CANCELED and REFUNDED; a missing
            // key becomes -1 and therefore UNKNOWN.
            status = toPurchaseStatus(jo.optInt("purchaseState", -1));
            purchaseTime = jo.optLong("purchaseTime", 0);
            orderId = jo.optString("orderId");
        } catch (JSONException e) {
            // Invalid JSON still sets a status, so status is never null after this method.
            status = PurchaseStatus.UNKNOWN;
        }
    }

    private PurchaseStatus toPurchaseStatus(int status) {
        switch (status) {
            case 0:
                return PurchaseStatus.PURCHASED;
            case 1:
                return PurchaseStatus.CANCELED;
            case 2:
                return PurchaseStatus.REFUNDED;
            default:
                return PurchaseStatus.UNKNOWN;
        }
    }



}
