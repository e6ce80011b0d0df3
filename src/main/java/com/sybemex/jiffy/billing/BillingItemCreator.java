/*
 * Lets Android's Parcel machinery rebuild BillingItem objects and allocate arrays of them.
 */
package com.sybemex.jiffy.billing;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable.Creator of BillingItem.
 */
final class BillingItemCreator implements Parcelable.Creator<BillingItem> {
    @Override
    public BillingItem createFromParcel(Parcel in) {
        // Reading the fields is left entirely to BillingItem's Parcel constructor.
        return new BillingItem(in);
    }

    @Override
    public BillingItem[] newArray(int size) {
        return new BillingItem[size];
    }
}
