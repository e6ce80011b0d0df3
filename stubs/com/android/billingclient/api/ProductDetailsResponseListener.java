package com.android.billingclient.api;

/** Stand-in for the Play Billing listener of the same name (see BillingClient). */
public interface ProductDetailsResponseListener {
    void onProductDetailsResponse(BillingResult billingResult, java.util.List<ProductDetails> productDetailsList);
}
