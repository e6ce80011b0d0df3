package location.internal;

import android.os.BadParcelableException;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Reads the arguments of the location callbacks' binder calls: each parcelable is preceded by an
 * int that is 0 for null.
 */
public final class DialogPresenterBase {
    private DialogPresenterBase() {
    }

    public static Object readParcelable(Parcel data, Parcelable.Creator creator) {
        if (data.readInt() == 0) {
            return null;
        }
        return creator.createFromParcel(data);
    }

    /** Throws when the call carried more data than was read. */
    public static void checkFullyRead(Parcel data) {
        int unread = data.dataAvail();
        if (unread > 0) {
            throw new BadParcelableException("Parcel data not fully consumed, unread size: " + unread);
        }
    }
}
