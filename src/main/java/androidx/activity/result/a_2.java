/*
 * Rebuilds flexbox layout parameters and a saved scroll anchor from a Parcel. Both
 * createFromParcel and newArray switch on the same kind, so kind 10 gives FlexboxLayoutParams, 11
 * gives RecyclerLayoutParams, and every other value gives SavedState.
 */
package androidx.activity.result;

import android.os.Parcel;
import android.os.Parcelable;

import flexbox.layout.FlexboxLayoutParams;
import flexbox.layout.RecyclerLayoutParams;
import flexbox.layout.SavedState;

/**
 * Creator shared by several parcelable classes; the kind picks the class and reads its fields in
 * the order its writeToParcel writes them.
 */
public final class a_2 implements Parcelable.Creator {
    /**
     * Set once at construction. Any value other than 10 or 11 falls to the SavedState branch in
     * both methods, so the two methods always agree on the type.
     */
    public final int kind;

    public a_2(int kind) {
        this.kind = kind;
    }

    @Override
    public Object createFromParcel(Parcel in) {
        switch (this.kind) {
            case 10: {
                // Built with zero width and height, but the last two reads overwrite both, so the
                // constructor arguments never survive.
                FlexboxLayoutParams params = new FlexboxLayoutParams(0, 0);
                params.order = in.readInt();
                params.flexGrow = in.readFloat();
                params.flexShrink = in.readFloat();
                params.alignSelf = in.readInt();
                params.flexBasisPercent = in.readFloat();
                params.minHeight = in.readInt();
                params.minWidth = in.readInt();
                params.maxHeight = in.readInt();
                params.maxWidth = in.readInt();
                // Read as a byte, not a boolean: any nonzero byte gives true.
                params.wrapBefore = in.readByte() != 0;
                params.bottomMargin = in.readInt();
                params.leftMargin = in.readInt();
                params.rightMargin = in.readInt();
                params.topMargin = in.readInt();
                params.height = in.readInt();
                params.width = in.readInt();
                return params;
            }
            // The same read order as kind 10 without the leading order int, so a parcel from one
            // kind read as the other would take every later field from the wrong position.
            case 11: {
                RecyclerLayoutParams params = new RecyclerLayoutParams(0, 0);
                params.flexGrow = in.readFloat();
                params.flexShrink = in.readFloat();
                params.alignSelf = in.readInt();
                params.flexBasisPercent = in.readFloat();
                params.minHeight = in.readInt();
                params.minWidth = in.readInt();
                params.maxHeight = in.readInt();
                params.maxWidth = in.readInt();
                params.wrapBefore = in.readByte() != 0;
                params.bottomMargin = in.readInt();
                params.leftMargin = in.readInt();
                params.rightMargin = in.readInt();
                params.topMargin = in.readInt();
                params.height = in.readInt();
                params.width = in.readInt();
                return params;
            }
            // Only two ints are read here: the anchor position, then its offset.
            default: {
                SavedState state = new SavedState();
                state.anchorPosition = in.readInt();
                state.anchorOffset = in.readInt();
                return state;
            }
        }
    }

    @Override
    public Object[] newArray(int size) {
        // Must pick the same element type as createFromParcel does for this kind, or storing the
        // created objects in the array would fail.
        switch (this.kind) {
            case 10:
                return new FlexboxLayoutParams[size];
            case 11:
                return new RecyclerLayoutParams[size];
            default:
                return new SavedState[size];
        }
    }
}
