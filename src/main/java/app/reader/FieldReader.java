package app.reader;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.util.ArrayList;

/**
 * Reads the fields of a safe-parcel object (a header int per field: id in the low 16 bits, size
 * in the high ones, or in the next int). Hands on to Play services' SafeParcelReader; a field
 * call takes the field's header first and the parcel second, the creators' calls the parcel
 * first.
 */
public final class FieldReader {
    private FieldReader() {
    }

    /** Reads the object header; returns the parcel position at which the object ends. */
    public static int readObjectHeader(Parcel parcel) {
        return SafeParcelReader.validateObjectHeader(parcel);
    }

    /** Throws ParseException unless the parcel stands exactly at the object's end. */
    public static void checkParcelEnd(int end, Parcel parcel) {
        SafeParcelReader.ensureAtEnd(parcel, end);
    }

    public static void skipField(int header, Parcel parcel) {
        SafeParcelReader.skipUnknownField(parcel, header);
    }

    /** The size in bytes of the field that the header starts. */
    public static int readFieldSize(int header, Parcel parcel) {
        return SafeParcelReader.readSize(parcel, header);
    }

    /** Throws ParseException unless a field's size is the one its type needs. */
    public static void checkParcelSize(Parcel parcel, int size, int expected) {
        if (size != expected) {
            String hex = Integer.toHexString(size);
            throw new SafeParcelReader.ParseException("Expected size " + expected + " got " + size
                    + " (0x" + hex + ")", parcel);
        }
    }

    /** Reads the size of the field that the header starts and checks it. */
    public static void checkFieldSize(Parcel parcel, int header, int expected) {
        checkParcelSize(parcel, SafeParcelReader.readSize(parcel, header), expected);
    }

    public static String readString(int header, Parcel parcel) {
        return SafeParcelReader.createString(parcel, header);
    }

    public static int readIntField(int header, Parcel parcel) {
        return SafeParcelReader.readInt(parcel, header);
    }

    public static long readLongField(int header, Parcel parcel) {
        return SafeParcelReader.readLong(parcel, header);
    }

    public static float readFloatField(int header, Parcel parcel) {
        return SafeParcelReader.readFloat(parcel, header);
    }

    public static Float readFloatObject(int header, Parcel parcel) {
        return SafeParcelReader.readFloatObject(parcel, header);
    }

    public static boolean readBoolean(int header, Parcel parcel) {
        return SafeParcelReader.readBoolean(parcel, header);
    }

    public static byte readByte(int header, Parcel parcel) {
        return SafeParcelReader.readByte(parcel, header);
    }

    public static byte[] readByteArray(int header, Parcel parcel) {
        return SafeParcelReader.createByteArray(parcel, header);
    }

    public static IBinder readBinder(int header, Parcel parcel) {
        return SafeParcelReader.readIBinder(parcel, header);
    }

    public static Bundle readBundle(int header, Parcel parcel) {
        return SafeParcelReader.createBundle(parcel, header);
    }

    public static ArrayList<String> readStringList(int header, Parcel parcel) {
        return SafeParcelReader.createStringList(parcel, header);
    }

    /** The parcelable that the creator reads from the field, or null for an empty field. */
    @SuppressWarnings("unchecked")
    public static Parcelable readParcelable(Parcel parcel, int header, Parcelable.Creator creator) {
        return SafeParcelReader.createParcelable(parcel, header, creator);
    }

    /** An array of the creator's type, so callers may cast it to that type's array. */
    @SuppressWarnings("unchecked")
    public static Object[] readTypedArray(Parcel parcel, int header, Parcelable.Creator creator) {
        return SafeParcelReader.createTypedArray(parcel, header, creator);
    }

    public static <T> ArrayList<T> readTypedList(Parcel parcel, int header,
            Parcelable.Creator<T> creator) {
        return SafeParcelReader.createTypedList(parcel, header, creator);
    }
}
