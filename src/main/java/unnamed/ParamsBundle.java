/*
 * Parcelable wrapper around a Bundle of keyed parameters, with typed readers for the "value" and
 * "currency" entries and iteration through BundleIterator. Writing to a parcel stores a copy of
 * the bundle as field 2 of a safe-parcel object.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import java.util.Iterator;

public final class ParamsBundle extends AbstractSafeParcelable implements Iterable {
    public static final Parcelable.Creator<ParamsBundle> CREATOR = new ParcelCreator2((byte) 21);
    public final Bundle bundle;

    public ParamsBundle(Bundle bundle) {
        this.bundle = bundle;
    }

    /**
     * The copy constructor gives a new Bundle with the same mappings, so adding or removing keys
     * on the result leaves the wrapped bundle unchanged.
     */
    public final Bundle copyBundle() {
        Bundle bundle = this.bundle;
        return new Bundle(bundle);
    }

    public final Double getValue() {
        Bundle bundle = this.bundle;
        // getDouble yields 0.0 when "value" is absent, so a missing value and a real zero read the
        // same.
        return Double.valueOf(bundle.getDouble("value"));
    }

    public final Object getParam(String key) {
        Bundle bundle = this.bundle;
        Object object = bundle.get(key);
        return object;
    }

    public final String getCurrency() {
        Bundle bundle = this.bundle;
        return bundle.getString("currency");
    }

    @Override
    public final Iterator iterator() {
        return new BundleIterator(this);
    }

    @Override
    public final String toString() {
        Bundle bundle = this.bundle;
        return bundle.toString();
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The field has to be written between beginObjectHeader and finishObjectHeader, which
        // records the object's size at the returned start position.
        int write = ParcelWriter.beginObjectHeader(20293, parcel);
        Bundle bundle = copyBundle();
        ParcelWriter.writeBundle(parcel, 2, bundle);
        ParcelWriter.finishObjectHeader(write, parcel);
    }
}
