package com.android.billingclient.api;

/** Stand-in for the Play Billing listener of the same name (see BillingClient). */
public interface PurchasesResponseListener {
    void onQueryPurchasesResponse(BillingResult billingResult, java.util.List<Purchase> purchases);
}
