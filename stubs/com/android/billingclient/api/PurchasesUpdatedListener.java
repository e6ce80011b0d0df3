package com.android.billingclient.api;

/** Stand-in for the Play Billing listener of the same name (see BillingClient). */
public interface PurchasesUpdatedListener {
    void onPurchasesUpdated(BillingResult billingResult, java.util.List<Purchase> purchases);
}
