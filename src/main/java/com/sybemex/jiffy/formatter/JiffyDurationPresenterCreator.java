/*
 * Android's Parcel machinery calls this factory to restore JiffyDurationPresenter objects, and the
 * actual field reading happens in the presenter's own Parcel constructor.
 */
package com.sybemex.jiffy.formatter;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds a JiffyDurationPresenter from the millis its writeToParcel wrote.
 */
public final class JiffyDurationPresenterCreator implements Parcelable.Creator<JiffyDurationPresenter> {
    @Override
    public JiffyDurationPresenter createFromParcel(Parcel in) {
        return new JiffyDurationPresenter(in);
    }

    /**
     * Only allocates the array; every slot starts null until the caller fills it.
     */
    @Override
    public JiffyDurationPresenter[] newArray(int size) {
        return new JiffyDurationPresenter[size];
    }
}
