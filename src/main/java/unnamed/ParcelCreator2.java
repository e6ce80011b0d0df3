package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Reads safe-parcel objects back; kind selects the class, as written by its writeToParcel. Fields
 * with ids the class does not know are skipped.
 */
public final class ParcelCreator2 implements Parcelable.Creator {
    public final byte kind;

    public ParcelCreator2(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object createFromParcel(Parcel in) {
        int end = SafeParcelReader.validateObjectHeader(in);
        switch (kind) {
            case 20: {
                int mode = 0;
                boolean enabled = false;
                boolean visible = false;
                int priority = 0;
                int count = 0;
                while (in.dataPosition() < end) {
                    int header = SafeParcelReader.readHeader(in);
                    switch (SafeParcelReader.getFieldId(header)) {
                        case 1: mode = SafeParcelReader.readInt(in, header); break;
                        case 2: enabled = SafeParcelReader.readBoolean(in, header); break;
                        case 3: visible = SafeParcelReader.readBoolean(in, header); break;
                        case 4: priority = SafeParcelReader.readInt(in, header); break;
                        case 5: count = SafeParcelReader.readInt(in, header); break;
                        default: SafeParcelReader.skipUnknownField(in, header);
                    }
                }
                SafeParcelReader.ensureAtEnd(in, end);
                return new ConfigParcel(mode, enabled, visible, priority, count);
            }
            default:
                throw new IllegalStateException("no reader for parcel kind " + kind);
        }
    }

    @Override
    public final Object[] newArray(int size) {
        switch (kind) {
            case 20:
                return new ConfigParcel[size];
            default:
                throw new IllegalStateException("no reader for parcel kind " + kind);
        }
    }
}
