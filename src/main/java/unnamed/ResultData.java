/*
 * Parcelable record of a request code, a result code and a Bundle, written in the safe-parcel
 * format under field ids 1 to 3.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class ResultData extends AbstractSafeParcelable {
    public static final Parcelable.Creator<ResultData> CREATOR  = new ResultDataCreator((byte) 29);
    public final int requestCode;
    public final int resultCode;
    public final Bundle data;

    public ResultData(int requestCode, int resultCode, Bundle data) {
        this.requestCode = requestCode;
        this.resultCode = resultCode;
        this.data = data;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int beginheader = SafeParcelWriter.beginObjectHeader(parcel);
        // Each int is preceded by a header for its field id with length 4, which is the size in
        // bytes of the int written next.
        ParcelWriter.writeHeader(parcel, 1, 4);
        parcel.writeInt(requestCode);
        ParcelWriter.writeHeader(parcel, 2, 4);
        parcel.writeInt(resultCode);
        // Because the last argument is false, a null bundle writes no field 3 at all.
        SafeParcelWriter.writeBundle(parcel, 3, data, false);
        SafeParcelWriter.finishObjectHeader(parcel, beginheader);
    }
}
