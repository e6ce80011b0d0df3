/*
 * Carries one purchasable item (SKU, order id, price in micros, currency and type) as an immutable
 * Parcelable; writeToParcel and the Parcel constructor must use the same field order.
 */
package com.sybemex.jiffy.billing;

import android.os.Parcel;
import android.os.Parcelable;

public class BillingItem implements Parcelable {
    final String sku;
    final long priceMicros;
    final String currency;
    final String orderId;
    final ItemType type;

    /**
     * Android looks this field up by name when unparcelling, so it must stay public and static.
     */
    public static final Creator CREATOR = new BillingItemCreator();

    public BillingItem(String sku, String orderId, long priceMicros, String currency, ItemType type) {
        this.sku = sku;
        this.orderId = orderId;
        this.priceMicros = priceMicros;
        this.currency = currency;
        this.type = type;
    }

    public BillingItem(Parcel in) {
        this.sku = in.readString();
        this.orderId = in.readString();
        this.priceMicros = in.readLong();
        this.currency = in.readString();
        // valueOf throws IllegalArgumentException if the name matches no ItemType constant.
        this.type = ItemType.valueOf(in.readString());
    }

    public String getSku() {
        return sku;
    }

    public long getPriceMicros() {
        return priceMicros;
    }

    public String getCurrency() { return currency; }

    public String getOrderId() { return orderId; }

    public ItemType getType() {
        return type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(sku);
        dest.writeString(orderId);
        dest.writeLong(priceMicros);
        dest.writeString(currency);
        // The type is written as its enum name, so type must be non-null when parcelled.
        dest.writeString(type.name());
    }
}
