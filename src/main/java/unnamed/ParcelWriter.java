package unnamed;

import android.os.Parcel;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/**
 * Writes fields in the safe-parcel layout: each field starts with an int header holding its id in
 * the low 16 bits and its byte size in the high 16 bits; a size of 0xFFFF or more goes in a second
 * int. An object is a variable-size field whose size is filled in when it is finished.
 */
public final class ParcelWriter {
    private ParcelWriter() {
    }

    public static void writeHeader(Parcel out, int id, int size) {
        if (size >= 0xFFFF) {
            out.writeInt(0xFFFF0000 | id);
            out.writeInt(size);
        } else {
            out.writeInt((size << 16) | id);
        }
    }

    /**
     * Returns the position where the object's data starts; finishObject takes it back.
     */
    public static int beginObject(int id, Parcel out) {
        out.writeInt(0xFFFF0000 | id);
        out.writeInt(0);
        return out.dataPosition();
    }

    public static void finishObject(int start, Parcel out) {
        int end = out.dataPosition();
        out.setDataPosition(start - 4);
        out.writeInt(end - start);
        out.setDataPosition(end);
    }

    /** beginObject under the name that the usage record's writer calls. */
    public static int beginObjectHeader(int id, Parcel out) {
        return beginObject(id, out);
    }

    /** finishObject under the names that the parcelables' writers call. */
    public static void finishHeader(int start, Parcel out) {
        finishObject(start, out);
    }

    public static void endObject(int start, Parcel out) {
        finishObject(start, out);
    }

    /** A string field: nothing for null, else the string as a variable-size field. */
    public static void writeString(Parcel out, int id, String value) {
        SafeParcelWriter.writeString(out, id, value, false);
    }

    public static void finishObjectHeader(int start, Parcel out) {
        finishObject(start, out);
    }

    /** A bundle field: nothing for null, else the bundle as a variable-size field. */
    public static void writeBundle(Parcel out, int id, android.os.Bundle value) {
        SafeParcelWriter.writeBundle(out, id, value, false);
    }

    /** beginObject under the name that the status result's writer calls. */
    public static int beginHeader(int id, Parcel out) {
        return beginObject(id, out);
    }

    /** An untyped list field: nothing for null, else the list as Parcel.writeList writes it. */
    public static void writeList(Parcel out, int id, java.util.List value) {
        SafeParcelWriter.writeList(out, id, value, false);
    }
}
