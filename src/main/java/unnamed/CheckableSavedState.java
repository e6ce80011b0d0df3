/*
 * Saved view state that adds one checked flag after the parent state, written as 1 or 0 and read
 * back in the same order.
 */
package unnamed;

import androidx.customview.view.AbsSavedState;

import android.os.Parcel;
import android.os.Parcelable;

public final class CheckableSavedState extends AbsSavedState {
    /**
     * CREATOR and the static registration both use the value 2.
     */
    public static final Parcelable.Creator<CheckableSavedState> CREATOR = new ParcelCreator((byte) 2);
    static {
        ParcelCreator.register(2, CheckableSavedState::new, CheckableSavedState[]::new);
    }

    public boolean checked;

    public CheckableSavedState(Parcel source, ClassLoader loader) {
        super(source, loader);
        checked = source.readInt() == 1;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        out.writeInt(checked ? 1 : 0);
    }

    public CheckableSavedState(Parcelable superState) {
        super(superState);
    }
}
