/*
 * Rebuilds parcelled objects from the safe-parcel layout that ParcelWriter writes.
 * createFromParcel reads the object header to learn where the object's data ends. It then loops
 * over field headers up to that position, storing each known field id into a local that starts at
 * its default. Finally it calls ensureAtEnd and builds the object. Because fields are matched by
 * id, their order in the parcel does not matter, and an absent field keeps its default. newArray
 * serves the same five kinds with arrays of the matching class.
 */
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
        // end is the absolute data position where this object's fields stop; every loop below
        // stops there, so whatever follows the object in the parcel is left for the next reader.
        int end = SafeParcelReader.validateObjectHeader(in);
        switch (kind) {
            // ConfigParcel: fields 1 to 5, read in any order; a field missing from the parcel
            // stays 0 or false.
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
                        // Skipping by the size in the header moves the position to the next
                        // header; without it the loop would read field data as if it were headers.
                        default: SafeParcelReader.skipUnknownField(in, header);
                    }
                }
                // Throws if the position does not land exactly on end, which happens when a
                // field's size and its content disagree.
                SafeParcelReader.ensureAtEnd(in, end);
                return new ConfigParcel(mode, enabled, visible, priority, count);
            }
            case 21: {
                // ParamsBundle: field 2, its bundle.
                android.os.Bundle bundle = null;
                while (in.dataPosition() < end) {
                    int header = SafeParcelReader.readHeader(in);
                    if (SafeParcelReader.getFieldId(header) == 2) {
                        bundle = SafeParcelReader.createBundle(in, header);
                    } else {
                        SafeParcelReader.skipUnknownField(in, header);
                    }
                }
                SafeParcelReader.ensureAtEnd(in, end);
                return new ParamsBundle(bundle);
            }
            case 4: {
                // ParcelableInt: field 1, its value.
                int value = 0;
                while (in.dataPosition() < end) {
                    int header = SafeParcelReader.readHeader(in);
                    if (SafeParcelReader.getFieldId(header) == 1) {
                        value = SafeParcelReader.readInt(in, header);
                    } else {
                        SafeParcelReader.skipUnknownField(in, header);
                    }
                }
                SafeParcelReader.ensureAtEnd(in, end);
                return new ParcelableInt(value);
            }
            case 7: {
                // ParcelableUsageRecord: fields 1 to 9, as its writeToParcel writes them.
                int userId = 0, teamId = 0, accountType = 0, colorIndex = 0, sortOrder = 0;
                long startTime = 0L, endTime = 0L;
                String title = null, summary = null;
                while (in.dataPosition() < end) {
                    int header = SafeParcelReader.readHeader(in);
                    switch (SafeParcelReader.getFieldId(header)) {
                        case 1: userId = SafeParcelReader.readInt(in, header); break;
                        case 2: teamId = SafeParcelReader.readInt(in, header); break;
                        case 3: accountType = SafeParcelReader.readInt(in, header); break;
                        case 4: startTime = SafeParcelReader.readLong(in, header); break;
                        case 5: endTime = SafeParcelReader.readLong(in, header); break;
                        case 6: title = SafeParcelReader.createString(in, header); break;
                        case 7: summary = SafeParcelReader.createString(in, header); break;
                        case 8: colorIndex = SafeParcelReader.readInt(in, header); break;
                        case 9: sortOrder = SafeParcelReader.readInt(in, header); break;
                        default: SafeParcelReader.skipUnknownField(in, header);
                    }
                }
                SafeParcelReader.ensureAtEnd(in, end);
                return new ParcelableUsageRecord(userId, teamId, accountType, startTime, endTime, title,
                        summary, colorIndex, sortOrder);
            }
            // StatusResult: field 1 is an untyped list read with StatusResult's class loader,
            // field 2 a message string; when field 1 is absent items stays null rather than an
            // empty list.
            case 5: {
                java.util.ArrayList items = null;
                String message = null;
                while (in.dataPosition() < end) {
                    int header = SafeParcelReader.readHeader(in);
                    switch (SafeParcelReader.getFieldId(header)) {
                        case 1:
                            items = new java.util.ArrayList();
                            SafeParcelReader.readList(in, header, items, StatusResult.class.getClassLoader());
                            break;
                        case 2: message = SafeParcelReader.createString(in, header); break;
                        default: SafeParcelReader.skipUnknownField(in, header);
                    }
                }
                SafeParcelReader.ensureAtEnd(in, end);
                // The constructor takes the message first and the list second, the reverse of
                // their field ids.
                return new StatusResult(message, items);
            }
            // Only kinds 4, 5, 7, 20 and 21 have readers; any other kind throws here after the
            // object header has already been consumed.
            default:
                throw new IllegalStateException("no reader for parcel kind " + kind);
        }
    }

    @Override
    public final Object[] newArray(int size) {
        // Covers the same kinds as createFromParcel; for example kind 7 with size 3 gives a
        // ParcelableUsageRecord array of length 3.
        switch (kind) {
            case 21:
                return new ParamsBundle[size];
            case 4:
                return new ParcelableInt[size];
            case 7:
                return new ParcelableUsageRecord[size];
            case 20:
                return new ConfigParcel[size];
            case 5:
                return new StatusResult[size];
            default:
                throw new IllegalStateException("no reader for parcel kind " + kind);
        }
    }
}
