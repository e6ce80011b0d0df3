/*
 * Parcelable result that carries a list of items and a message; the status is success when a
 * message is present.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import java.util.ArrayList;

public final class StatusResult extends AbstractSafeParcelable implements Result {
  public static final Parcelable.Creator<StatusResult> CREATOR
      = new ParcelCreator2((byte)5);
  public final ArrayList items;
  public final String message;

  public StatusResult(String message, ArrayList items) {
    this.items = items;
    this.message = message;
  }

  @Override
  public final Status getStatus() {
    // A null message maps to RESULT_CANCELED and any non-null message maps to RESULT_SUCCESS.
    return this.message != null
        ? Status.RESULT_SUCCESS : Status.RESULT_CANCELED;
  }

  @Override
  public final void writeToParcel(Parcel parcel, int i) {
    // Items are written under field id 1 and the message under id 2. The header begun here is
    // closed by finishHeader using the start position it returned.
    final int start = ParcelWriter.beginHeader(20293, parcel);
    ParcelWriter.writeList(parcel, 1, this.items);
    ParcelWriter.writeString(parcel, 2, this.message);
    ParcelWriter.finishHeader(start, parcel);
  }
}
