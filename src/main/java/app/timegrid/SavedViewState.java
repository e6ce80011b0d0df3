/*
 * View state saved across recreation: the selection times, the snap and mode flags, the view mode
 * and the selected index. writeToParcel writes the three longs, then the booleans as 1 or 0, then
 * two ints. Whatever reads them back must follow that exact order. The Parcel constructor here
 * restores only the superclass state.
 */
package app.timegrid;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import app.state.SavedStateCreator;

public final class SavedViewState extends View.BaseSavedState {

    public boolean active;
    public boolean readOnly;
    public int viewMode;
    public int selectedIndex;
    public long startMillis;
    public long stopMillis;
    public long anchorMillis;
    public boolean snapToHour;

    public SavedViewState(Parcelable superState) {
        super(superState);
    }

    public SavedViewState(Parcel in) {
        super(in);
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        out.writeLong(startMillis);
        out.writeLong(stopMillis);
        out.writeLong(anchorMillis);
        out.writeInt(snapToHour ? 1 : 0);
        out.writeInt(active ? 1 : 0);
        out.writeInt(readOnly ? 1 : 0);
        out.writeInt(viewMode);
        out.writeInt(selectedIndex);
    }

    public static final Parcelable.Creator<SavedViewState> CREATOR = new SavedStateCreator(18);
}
