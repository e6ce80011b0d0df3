/*
 * View saved state that appends a selection index and a visibility flag after the superclass state
 * and reads them back in the same order.
 */
package unnamed;

import androidx.customview.view.AbsSavedState;

import android.os.Parcel;
import android.os.Parcelable;

public final class SavedState extends AbsSavedState
{
    public int selection;
    public boolean visible;

    /**
     * Creator tag 12 matches the registration in the static block below.
     */
    public static final Parcelable.Creator<SavedState> CREATOR = new ParcelCreator((byte) 12);
    static {
        ParcelCreator.register(12, SavedState::new, SavedState[]::new);
    }

    public SavedState(Parcelable superState)
    {
        super(superState);
    }

    public SavedState(Parcel in, ClassLoader classLoader)
    {
        super(in, classLoader);

        this.selection = in.readInt();
        // Any nonzero int reads as true; writeToParcel writes only 1 or 0.
        this.visible = in.readInt() != 0;
    }


    @Override
    public final void writeToParcel(Parcel out, int flags)
    {
        super.writeToParcel(out, flags);
        out.writeInt(this.selection);
        out.writeInt(this.visible ? 1 : 0);
    }
}
