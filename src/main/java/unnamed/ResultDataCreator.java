/*
 * Rebuilds a ResultData from a parcel by walking its safe-parcel fields up to the object's end
 * position, keeping the last value read for each known field id.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Reads a ResultData back from the safe-parcel layout its writeToParcel writes: field 1 the request
 * code, field 2 the result code, field 3 the bundle. Unknown fields are skipped.
 */
public final class ResultDataCreator implements Parcelable.Creator<ResultData> {
    public final byte kind;

    public ResultDataCreator(byte kind) {
        this.kind = kind;
    }

    @Override
    public final ResultData createFromParcel(Parcel in) {
        int end = SafeParcelReader.validateObjectHeader(in);
        // These defaults stand when a field is absent, so an object with no fields yields
        // ResultData(0, 0, null).
        int requestCode = 0;
        int resultCode = 0;
        Bundle data = null;
        // Each pass reads one header and consumes that field's payload, so the position always
        // moves forward. If a field id repeats, its later value overwrites the earlier one.
        while (in.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(in);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1: requestCode = SafeParcelReader.readInt(in, header); break;
                case 2: resultCode = SafeParcelReader.readInt(in, header); break;
                case 3: data = SafeParcelReader.createBundle(in, header); break;
                default: SafeParcelReader.skipUnknownField(in, header);
            }
        }
        // Throws if reading did not stop exactly at end, which catches a payload whose field sizes
        // disagree with the object header.
        SafeParcelReader.ensureAtEnd(in, end);
        return new ResultData(requestCode, resultCode, data);
    }

    @Override
    public final ResultData[] newArray(int size) {
        return new ResultData[size];
    }
}
