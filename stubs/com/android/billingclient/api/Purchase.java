package com.android.billingclient.api;

import java.util.List;

/**
 * Stand-in for a Play Billing purchase (see BillingClient). The stand-in client never reports one;
 * the class carries the fields that callers read.
 */
public final class Purchase {
    public @interface PurchaseState {
        int UNSPECIFIED_STATE = 0;
        int PURCHASED = 1;
        int PENDING = 2;
    }

    private final List<String> products;
    private final int purchaseState;
    private final boolean acknowledged;
    private final String purchaseToken;
    private final String orderId;
    private final long purchaseTime;

    /**
     * The served class parses the store's JSON and a signature; here the fields are given
     * directly, and getPurchaseState returns purchaseState unmapped.
     */
    public Purchase(List<String> products, int purchaseState, boolean acknowledged, String purchaseToken, String orderId, long purchaseTime) {
        this.products = products;
        this.purchaseState = purchaseState;
        this.acknowledged = acknowledged;
        this.purchaseToken = purchaseToken;
        this.orderId = orderId;
        this.purchaseTime = purchaseTime;
    }

    public List<String> getProducts() {
        return products;
    }

    public int getPurchaseState() {
        return purchaseState;
    }

    public boolean isAcknowledged() {
        return acknowledged;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public String getOrderId() {
        return orderId;
    }

    public long getPurchaseTime() {
        return purchaseTime;
    }
}
