package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiFunction;
import java.util.function.IntFunction;

/**
 * The CREATOR of this package's parcelable states; kind picks the class: 2 CheckableSavedState,
 * 6 BundleState, 7 ParcelableSparseArray, 12 SavedState, 16 IntentSenderParcel. Each of these
 * classes registers how it is read back under its kind when it is loaded, which is before its
 * CREATOR can be used; each reads its fields in the order its writeToParcel writes them.
 */
public final class ParcelCreator implements Parcelable.ClassLoaderCreator {
    private static final Map<Integer, BiFunction<Parcel, ClassLoader, Object>> READERS = new HashMap<>();
    private static final Map<Integer, IntFunction<Object[]>> ARRAYS = new HashMap<>();

    public final int kind;

    public ParcelCreator(byte kind) {
        this.kind = kind;
    }

    public static void register(int kind, BiFunction<Parcel, ClassLoader, Object> reader, IntFunction<Object[]> arrays) {
        synchronized (READERS) {
            READERS.put(kind, reader);
            ARRAYS.put(kind, arrays);
        }
    }

    @Override
    public final Object createFromParcel(Parcel in) {
        return createFromParcel(in, null);
    }

    @Override
    public final Object createFromParcel(Parcel in, ClassLoader loader) {
        BiFunction<Parcel, ClassLoader, Object> reader;
        synchronized (READERS) {
            reader = READERS.get(kind);
        }
        if (reader == null) {
            throw new IllegalStateException("Unknown parcel kind " + kind);
        }
        return reader.apply(in, loader);
    }

    @Override
    public final Object[] newArray(int size) {
        IntFunction<Object[]> arrays;
        synchronized (READERS) {
            arrays = ARRAYS.get(kind);
        }
        if (arrays == null) {
            throw new IllegalStateException("Unknown parcel kind " + kind);
        }
        return arrays.apply(size);
    }
}
