/*
 * Parcelable snapshot of the anchored item's position and offset. writeToParcel writes
 * anchorPosition before anchorOffset, so a reader built from CREATOR must read them in that order
 * to restore the right values.
 */
package flexbox.layout;

import android.os.Parcel;
import android.os.Parcelable;

public final class SavedState implements Parcelable {

	public static final Creator<SavedState> CREATOR = new androidx.activity.result.a_2(12);

	/**
	 * The offset of the anchored item.
	 */
	public int anchorOffset;

	/**
	 * The position of the anchored item.
	 */
	public int anchorPosition;

	@Override
	public final int describeContents() {
		return 0;
	}

	@Override
	public final void writeToParcel(Parcel out, int flags) {
		out.writeInt(anchorPosition);
		out.writeInt(anchorOffset);
	}

	@Override
	public final String toString() {
		return "SavedState{" +
				"mAnchorPosition=" + anchorPosition +
				", mAnchorOffset=" + anchorOffset +
				'}';
	}
}
