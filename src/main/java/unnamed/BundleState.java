/*
 * Saved view state that carries one extra Bundle, written after the superclass state and read back
 * in the same order.
 */
package unnamed;

import androidx.customview.view.AbsSavedState;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public final class BundleState extends AbsSavedState {
    /**
     * Built through the shared ParcelCreator under type 6, which the static block ties to this
     * class's two constructors.
     */
    public static final Parcelable.Creator<BundleState> CREATOR = new ParcelCreator((byte) 6);
    static {
        ParcelCreator.register(6, BundleState::new, BundleState[]::new);
    }
    public Bundle bundle;

    public BundleState(Parcelable superState) {
        super(superState);
    }

    public BundleState(Parcel source, ClassLoader classLoader) {
        super(source, classLoader);
        // A null loader is replaced with this class's loader so the Bundle's contents can be
        // unparceled.
        if (classLoader == null) {
            classLoader = BundleState.class.getClassLoader();
        }
        this.bundle = source.readBundle(classLoader);
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        super.writeToParcel(parcel, i);
        parcel.writeBundle(this.bundle);
    }
}
