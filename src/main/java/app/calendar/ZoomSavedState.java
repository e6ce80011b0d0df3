/*
 * Saved view state carrying two float fractions along with the superclass state. The Parcel
 * constructor must read in the order writeToParcel writes: superclass state, then fractionX, then
 * fractionY.
 */
package app.calendar;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import app.state.SavedStateCreator;

import kotlin.jvm.internal.Intrinsics;

import java.util.Arrays;

public final class ZoomSavedState extends View.BaseSavedState {
    public final float fractionX;
    public final float fractionY;
    /**
     * The framework rebuilds instances from a Parcel through this static field, which
     * SavedStateCreator supplies here.
     */
    public static final Creator<ZoomSavedState> CREATOR = new SavedStateCreator(19);

    public ZoomSavedState(Parcel source) {
        super(source);
        Object[] args = new Object[2];
        String format = "%f, %f";
        // A Parcel holds no field names, so reading Y before X would swap the two values.
        this.fractionX = source.readFloat();
        this.fractionY = source.readFloat();
        args[0] = this.fractionX;
        args[1] = this.fractionY;
        String formatted = String.format(format, Arrays.copyOf(args, args.length));
        Intrinsics.checkNotNullExpressionValue(formatted, "format(format, *args)");
    }

    public ZoomSavedState(Parcelable superState, float fractionX, float fractionY) {
        super(superState);
        this.fractionX = fractionX;
        this.fractionY = fractionY;
    }

    public final void writeToParcel(Parcel destination, int flags) {
        Intrinsics.checkNotNullParameter(destination, "destination");
        super.writeToParcel(destination, flags);
        Object[] args = new Object[]{this.fractionX, this.fractionY};
        String format = "%f, %f";
        // X is written before Y to match the read order in the Parcel constructor.
        destination.writeFloat(this.fractionX);
        destination.writeFloat(this.fractionY);
        String formatted = String.format(format, Arrays.copyOf(args, args.length));
        Intrinsics.checkNotNullExpressionValue(formatted, "format(format, *args)");
    }
}
