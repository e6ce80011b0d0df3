/*
 * Holds one in-app purchase as a DataObject: product details (SKU, type, price text and micros,
 * currency, title, description) and purchase state (status, order id, time, token, item id).
 * Subclasses fill the protected fields, for example by copying or by parsing store JSON. Only the
 * purchase-state fields have public setters, and type has no accessor here.
 */
package com.sybemex.jiffy.billing;

import com.sybemex.jiffy.data.DataObject;
import com.sybemex.jiffy.mediate.PurchaseStatus;

public class PurchaseEntity extends DataObject {
    protected String sku;
    protected String itemId;
    protected PurchaseStatus status;
    protected String orderId;
    protected long purchaseTime;
    protected String purchaseToken;
    protected ItemType type;
    protected String price;
    protected String title;
    protected String description;
    /**
     * Price in millionths of the currency unit, e.g. 990000 for 0.99.
     */
    protected long priceMicros;
    protected String currency;

    public String getSku() {
        return sku;
    }

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    /**
     * The getter and setter names differ: status is read through getPurchaseStatus and written
     * through setStatus.
     */
    public PurchaseStatus getPurchaseStatus() {
        return status;
    }

    public void setStatus(PurchaseStatus status) {
        this.status = status;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public long getPurchaseTime() {
        return purchaseTime;
    }

    public void setPurchaseTime(long purchaseTime) {
        this.purchaseTime = purchaseTime;
    }

    public String getPrice() {
        return price;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public void setPurchaseToken(String purchaseToken) {
        this.purchaseToken = purchaseToken;
    }

    public long getPriceMicros() {
        return priceMicros;
    }

    public String getCurrency() { return currency; }

    @Override
    public int describeContents() {
        return 0;
    }

}
