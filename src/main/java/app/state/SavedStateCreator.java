/*
 * Rebuilds parcelled objects by switching on kind: kind 17 reads one long into a Duration2, while
 * any other kind reads nothing and yields null.
 */
package app.state;

import android.os.Parcel;
import android.os.Parcelable;

import app.duration.Duration2;

/**
 * Parcelable creator shared by several parcelled classes; kind names the class: 17 is Duration2.
 */
public final class SavedStateCreator implements Parcelable.Creator {
    public final int kind;

    public SavedStateCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object createFromParcel(Parcel in) {
        switch (kind) {
            case 17:
                return new Duration2(in.readLong());
            default:
                return null;
        }
    }

    @Override
    public final Object[] newArray(int size) {
        switch (kind) {
            case 17:
                return new Duration2[size];
            default:
                // Unknown kinds get a plain Object array, which cannot be cast to an array of a
                // specific element type.
                return new Object[size];
        }
    }
}
