/*
 * Parcelable result that carries a version code, a ResultStatus and a PayloadData, written as
 * fields 1 to 3 between a ParcelWriter header and its closing call.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableResult extends ParcelableBase {

      public static final Parcelable.Creator<ParcelableResult> CREATOR = new ParcelCreator2((byte) 6);

      public final int versionCode;
      public final ResultStatus status;
      public final PayloadData payload;

      
      public ParcelableResult(int versionCode, ResultStatus status, PayloadData payload) {
            this.versionCode = versionCode;
            this.status = status;
            this.payload = payload;
      }

      
      public final void writeToParcel(Parcel parcel, int flags) {
            // The value returned by beginHeader is passed to endHeader, so every field write must
            // sit between these two calls.
            int start = ParcelWriter.beginHeader(20293, parcel);
            ParcelWriter.writeFieldHeader(parcel, 1, 4);
            parcel.writeInt(versionCode);

            ParcelWriter.writeParcelable(parcel, 2, status, flags);

            ParcelWriter.writeParcelable(parcel, 3, payload, flags);

            ParcelWriter.endHeader(start, parcel);
      }
}
