/*
 * SparseArray of Parcelables that writes itself as a count, a key array and a value array, and
 * rebuilds itself by reading those three back in the same order.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.SparseArray;

public final class ParcelableSparseArray extends SparseArray<Parcelable> implements Parcelable
{

    @Override
    public final int describeContents() {
        return 0;
    }

    public ParcelableSparseArray() {
    }

    public ParcelableSparseArray(Parcel source, ClassLoader classLoader)
    {
        int count = source.readInt();

        int[] keys = new int[count];
        // readIntArray fills an array already sized from the count read just before, so the count
        // must come ahead of the keys.
        source.readIntArray(keys);

        Parcelable[] values = source.readParcelableArray(classLoader);

        for(int i = 0; i < count; ++i)
        {
            put(keys[i], values[i]);
        }
    }


    @Override
    public final void writeToParcel(Parcel dest, int flags)
    {
        final int count = size();

        int[] keys = new int[count];
        Parcelable[] values = new Parcelable[count];

        for(int i = 0; i < count; ++i)
        {
            keys[i] = keyAt(i);
            values[i] = valueAt(i);
        }

        dest.writeInt(count);
        dest.writeIntArray(keys);
        dest.writeParcelableArray(values, flags);
    }
    /**
     * The creator is built with tag 7, the same tag the static block registers with this class's
     * constructor and array factory.
     */
    public static final Parcelable.Creator<ParcelableSparseArray> CREATOR = new ParcelCreator((byte) 7);
    static {
        ParcelCreator.register(7, ParcelableSparseArray::new, ParcelableSparseArray[]::new);
    }

}
