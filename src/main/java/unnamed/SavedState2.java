/*
 * Carries the time selector's state through a Parcel: the superclass state goes first, then eight
 * fields in a fixed order, which the Parcel constructor reads back in that same order. Booleans
 * travel as the ints 1 or 0.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

/**
 * Saved state of HelixTimeSelector: the shown time, the active range and its mode.
 */
public final class SavedState2 extends View.BaseSavedState {
    public long timeMs;
    public long activeStartTime;
    public long activeStopTime;
    public boolean atNow;
    public boolean running;
    public boolean runningAllowed;
    public int activeColor;
    public int modeIndex;

    public SavedState2(Parcelable superState) {
        super(superState);
    }

    public SavedState2(Parcel in) {
        super(in);
        // Reads must match writeToParcel one for one. A new field has to go at the same position
        // in both methods, or every later value shifts into the wrong field.
        timeMs = in.readLong();
        activeStartTime = in.readLong();
        activeStopTime = in.readLong();
        // Any nonzero int reads as true, while writeToParcel only ever writes 1 or 0.
        atNow = in.readInt() != 0;
        running = in.readInt() != 0;
        runningAllowed = in.readInt() != 0;
        activeColor = in.readInt();
        modeIndex = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        out.writeLong(timeMs);
        out.writeLong(activeStartTime);
        out.writeLong(activeStopTime);
        out.writeInt(atNow ? 1 : 0);
        out.writeInt(running ? 1 : 0);
        out.writeInt(runningAllowed ? 1 : 0);
        out.writeInt(activeColor);
        out.writeInt(modeIndex);
    }

    /**
     * The platform finds this field by the name CREATOR when it restores view state; without it
     * the Parcel constructor would never be reached.
     */
    public static final Parcelable.Creator<SavedState2> CREATOR = new Parcelable.Creator<SavedState2>() {
        @Override
        public SavedState2 createFromParcel(Parcel in) {
            return new SavedState2(in);
        }

        @Override
        public SavedState2[] newArray(int size) {
            return new SavedState2[size];
        }
    };
}
