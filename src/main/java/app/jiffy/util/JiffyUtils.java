/*
 * Static helpers with no instance state: integer conversions between stored codes and scheduling
 * enum codes, calendar-boundary arithmetic on ZonedDateTime, byte, file and stream utilities, a
 * two-way byte format for sets of content URI triggers, a project toast, and recursive project
 * deletion. The boundary helpers share one pattern: minusDayOffset moves a time back by the
 * DayOffset, the result is snapped to a calendar boundary, and plusDayOffset moves it forward
 * again, so a logical day begins at the break hour rather than at midnight. The "default" variants
 * take the offset from ClockFlows.defaultState and the first weekday from SettingsHelper.
 * serializeTriggers and deserializeTriggers read and write the same layout and must change
 * together. No method here reads or assigns the public preferences field.
 */
package app.jiffy.util;

import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.Parcelable;
import android.os.Process;
import android.os.StrictMode;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import com.sybemex.jiffy.R;


import app.compat.EnumNames;

import app.model2.DataQueries;
import app.model2.Project;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.time.DayOfWeek;
import java.time.LocalTime;
import java.time.ZonedDateTime;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import api.client.SettingsHelper;

import app.binding.IconRowBinding;

import app.data.query.ClockFlows;
import app.data.query.SyncEntriesJob;
import app.data.query.TimeEntryRepository;

import app.di.AppContainer;

import app.ui2.PreferenceRepository;
import core.RowMappers;

import app.util2.DayOffset;
import app.util2.ProjectPath;

import app.calendar2.RangeUnit;
import app.calendar2.TimeRange;
import app.calendar2.WeekUtils;

import app.db.ListRowMapper;
import app.db.ValueCollector;

import app.model3.RoomTimeEntry;

import app.sort.Checks;

import app.work.ContentUriTrigger;

import app.time.Clock;

import kotlin.NoWhenBranchMatchedException;

import async.AsyncRunner;

import kotlin.collections.CollectionsKt;
import kotlin.io.CloseableKt;
import kotlin.jvm.internal.Intrinsics;

import unnamed.ColorUtils;



import unnamed.StringHelper;


import app.sort.FieldComparator;

public abstract class JiffyUtils {
    /**
     * Static SharedPreferences slot; no method in this class reads or assigns it.
     */
    public static SharedPreferences preferences;

    /**
     * Maps stored code 0 or 1 to 1 or 2 (the code plus one); any other value throws
     * IllegalArgumentException with the value in the message.
     */
    public static final int toBackoffPolicy(int i) {
        if (i == 0) {
            return 1;
        }
        if (i == 1) {
            return 2;
        }
        throw new IllegalArgumentException(EnumNames.concatIntAndString("Could not convert ", i, " to BackoffPolicy"));
    }

    /**
     * Stored codes 0 to 4 map to 1 to 5 (the code plus one). Code 5 maps to 6 only on API 30 and
     * above; on older devices it throws like any unknown code.
     */
    public static final int toNetworkType(int i) {
        if (i != 0) {
            if (i != 1) {
                if (i != 2) {
                    if (i != 3) {
                        if (i == 4) {
                            return 5;
                        }
                        if (Build.VERSION.SDK_INT >= 30 && i == 5) {
                            return 6;
                        }
                        throw new IllegalArgumentException(EnumNames.concatIntAndString("Could not convert ", i, " to NetworkType"));
                    }
                    return 4;
                }
                return 3;
            }
            return 2;
        }
        return 1;
    }

    /**
     * Same shape as toBackoffPolicy: 0 and 1 become 1 and 2, anything else throws
     * IllegalArgumentException.
     */
    public static final int toOutOfQuotaPolicy(int i) {
        if (i == 0) {
            return 1;
        }
        if (i == 1) {
            return 2;
        }
        throw new IllegalArgumentException(EnumNames.concatIntAndString("Could not convert ", i, " to OutOfQuotaPolicy"));
    }

    /**
     * Stored codes 0 to 5 map to 1 to 6, with no API-level check; other values throw
     * IllegalArgumentException.
     */
    public static final int toWorkState(int i) {
        if (i != 0) {
            if (i != 1) {
                if (i != 2) {
                    if (i != 3) {
                        if (i == 4) {
                            return 5;
                        }
                        if (i == 5) {
                            return 6;
                        }
                        throw new IllegalArgumentException(EnumNames.concatIntAndString("Could not convert ", i, " to State"));
                    }
                    return 4;
                }
                return 3;
            }
            return 2;
        }
        return 1;
    }

    /**
     * Builds a range of the given unit around each time, using the same first weekday and offset
     * for both, and compares only the two range starts with equals. Two times are in the same
     * cycle exactly when those starts are equal. dayOffset is not null-checked here and is passed
     * through as is.
     */
    public static final boolean isSameCycle(ZonedDateTime zonedDateTime, ZonedDateTime zonedDateTime2, RangeUnit rangeUnit, DayOffset dayOffset) {
        Intrinsics.checkNotNullParameter(zonedDateTime, "cal1");
        Intrinsics.checkNotNullParameter(zonedDateTime2, "cal2");
        Intrinsics.checkNotNullParameter(rangeUnit, "range");
        DayOfWeek beginningDayOfWeek = WeekUtils.firstDayOfWeek();
        return Intrinsics.areEqual(TimeRange.Companion.createRange(rangeUnit, zonedDateTime, beginningDayOfWeek, dayOffset).start, TimeRange.Companion.createRange(rangeUnit, zonedDateTime2, beginningDayOfWeek, dayOffset).start);
    }

    /**
     * Hashes the string's bytes in the platform default charset and returns 64 lowercase hex
     * characters. Throws NoSuchAlgorithmException if SHA-256 is not available.
     */
    public static String sha256Hex(String str) throws NoSuchAlgorithmException {
        MessageDigest messageDigest = MessageDigest.getInstance("SHA-256");
        messageDigest.reset();
        messageDigest.update(str.getBytes());
        byte[] digest = messageDigest.digest();
        String str2 = "";
        for (int i = 0; i < digest.length; i++) {
            // Adding 256 puts each unsigned byte in 256..511, which always prints as three hex
            // digits starting with 1. Dropping that digit leaves a zero-padded pair: byte 0x0a
            // gives 266, then "10a", then "0a".
            String hexString = Integer.toString((digest[i] & 0xff) + 256, 16);
            String substring = hexString.substring(1);
            str2 = StringHelper.newStringBuilder(str2).append(substring).toString();
        }
        return str2;
    }

    /**
     * Opens the URI read-only through the ContentResolver and maps the whole channel size as a
     * read-only buffer. Returns null when the resolver gives no descriptor or any IOException
     * occurs, including a missing file. A FileChannel mapping stays valid after the stream and
     * descriptor are closed when the try blocks end.
     */
    public static MappedByteBuffer mapUriToBuffer(Context context, Uri uri) {
        ContentResolver contentResolver = context.getContentResolver();
        try (ParcelFileDescriptor parcelFileDescriptor = contentResolver.openFileDescriptor(uri, "r", null)) {
            if (parcelFileDescriptor == null) {
                return null;
            }
            try (FileInputStream fileInputStream = new FileInputStream(parcelFileDescriptor.getFileDescriptor())) {
                FileChannel channel = fileInputStream.getChannel();
                long size = channel.size();
                return channel.map(FileChannel.MapMode.READ_ONLY, 0L, size);
            }
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Inverse of toNetworkType: codes 1 to 5 give 0 to 4, and 6 gives 5 only on API 30 and above.
     * Any other nonzero value throws IllegalArgumentException with the name from StringHelper.
     */
    public static final int networkTypeToInt(int i) {
        EnumNames.checkArgumentNotNull(i, "networkType");
        if (i == 0) {
            // Zero is treated as an absent enum value; throw null raises a NullPointerException.
            throw null;
        }
        int i2 = i - 1;
        if (i2 == 0) {
            return 0;
        }
        if (i2 == 1) {
            return 1;
        }
        if (i2 == 2) {
            return 2;
        }
        if (i2 == 3) {
            return 3;
        }
        if (i2 == 4) {
            return 4;
        }
        // This tests the raw value i rather than i2, so it is the i2 == 5 case.
        if (Build.VERSION.SDK_INT >= 30 && i == 6) {
            return 5;
        }
        throw new IllegalArgumentException("Could not convert " + StringHelper.networkTypeName(i) + " to int");
    }

    /**
     * Subtracts the offset's days, then its break hours. With 0 days and break hour 4, 03:00 on a
     * Tuesday becomes 23:00 on Monday, so times before the break hour count toward the previous
     * day.
     */
    public static final ZonedDateTime minusDayOffset(ZonedDateTime zonedDateTime, DayOffset dayOffset) {
        Intrinsics.checkNotNullParameter(zonedDateTime, "<this>");
        Intrinsics.checkNotNullParameter(dayOffset, "dayOffset");
        ZonedDateTime minusHours = zonedDateTime.minusDays(dayOffset.dayOffset).minusHours(dayOffset.breakHour);
        Intrinsics.checkNotNullExpressionValue(minusHours, "this.minusDays(dayOffset…ours(dayOffset.breakHour)");
        return minusHours;
    }

    /**
     * The layout is an ObjectOutputStream header, an int count, then a UTF URI string and a
     * descendants boolean for each trigger in iteration order. An empty set gives a zero-length
     * array with no header, which deserializeTriggers reads back as an empty set.
     */
    public static final byte[] serializeTriggers(Set<ContentUriTrigger> set) {
        Intrinsics.checkNotNullParameter(set, "triggers");
        if (set.isEmpty()) {
            return new byte[0];
        }
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        try {
            ObjectOutputStream objectOutputStream = new ObjectOutputStream(byteArrayOutputStream);
            try {
                objectOutputStream.writeInt(set.size());
                for (ContentUriTrigger next : set) {
                    objectOutputStream.writeUTF(next.getUri().toString());
                    objectOutputStream.writeBoolean(next.getTriggersForDescendants());
                }
            } catch (Throwable th) {
                CloseableKt.closeFinally(objectOutputStream, th);
                throw th;
            }
            // Closing the object stream flushes its buffered block data into the byte stream;
            // toByteArray only sees complete output after this.
            CloseableKt.closeFinally(objectOutputStream, null);
        } catch (Throwable th) {
            CloseableKt.closeFinally(byteArrayOutputStream, th);
            // sneakyRethrow lets a checked IOException from stream setup escape even though this
            // method declares no checked exceptions.
            throw sneakyRethrow(th);
        }
        CloseableKt.closeFinally(byteArrayOutputStream, null);
        byte[] byteArray = byteArrayOutputStream.toByteArray();
        Intrinsics.checkNotNullExpressionValue(byteArray, "outputStream.toByteArray()");
        return byteArray;
    }

    /**
     * Inflates the project_toast binding and places the toast at the bottom, 40 dp up, converted
     * to pixels with the display metrics. When z is false, the background is -1 (opaque white)
     * instead of the project color. Text color and launcher icon are then chosen from whichever
     * background is used. The layout's root background must be a GradientDrawable or the cast
     * throws ClassCastException.
     */
    public static void showProjectToast(Context context, Project project, boolean z) {
        Toast toast = new Toast(context);
        toast.setGravity(Gravity.BOTTOM, 0, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40.0f, context.getResources().getDisplayMetrics()));
        IconRowBinding iconRowBinding = (IconRowBinding) DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.project_toast, null, false);
        ProjectPath projectPath = new ProjectPath(project);
        GradientDrawable gradientDrawable = (GradientDrawable) iconRowBinding.layout.getBackground();
        int color = z ? projectPath.getColor() : -1;
        gradientDrawable.setColor(color);
        int textColorFor = ColorUtils.contrastColor(color);
        String name = projectPath.getName(context, true);
        TextView textView = iconRowBinding.titleView;
        textView.setText(name);
        textView.setTextColor(textColorFor);
        String parentNames = projectPath.getParentNames();
        TextView textView2 = iconRowBinding.subtitleView;
        textView2.setText(parentNames);
        textView2.setTextColor(textColorFor);
        iconRowBinding.imageView.setImageResource(ColorUtils.isDark(color) ? R.drawable.ic_launcher_white : R.drawable.ic_launcher_black);
        toast.setView(iconRowBinding.getRoot());
        // Duration 0 is Toast.LENGTH_SHORT.
        toast.setDuration(0);
        toast.show();
    }

    /**
     * Inverse of toWorkState: 1 to 6 give 0 to 5. Zero throws NullPointerException through throw
     * null, and any other value throws NoWhenBranchMatchedException.
     */
    public static final int workStateToInt(int i) {
        EnumNames.checkArgumentNotNull(i, "state");
        if (i == 0) {
            throw null;
        }
        switch (i - 1) {
            case 0:
                return 0;
            case 1:
                return 1;
            case 2:
                return 2;
            case 3:
                return 3;
            case 4:
                return 4;
            case 5:
                return 5;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * Writes a presence marker int before the content: 1 followed by the parcelable's own data
     * with flags 0, or just 0 for null. A reader must read the int first and unparcel only when it
     * is 1.
     */
    public static void writeNullableParcelable(Parcel parcel, Parcelable parcelable) {
        if (parcelable != null) {
            parcel.writeInt(1);
            parcelable.writeToParcel(parcel, 0);
        } else {
            parcel.writeInt(0);
        }
    }

    /**
     * Reverses minusDayOffset by adding the days, then the break hours. The receiver is not
     * null-checked, so null fails with a NullPointerException on plusDays.
     */
    public static final ZonedDateTime plusDayOffset(ZonedDateTime zonedDateTime, DayOffset dayOffset) {
        Intrinsics.checkNotNullParameter(dayOffset, "dayOffset");
        ZonedDateTime plusHours = zonedDateTime.plusDays(dayOffset.dayOffset).plusHours(dayOffset.breakHour);
        Intrinsics.checkNotNullExpressionValue(plusHours, "this.plusDays(dayOffset.…ours(dayOffset.breakHour)");
        return plusHours;
    }

    /**
     * Compares i3 bytes of a starting at index i with b starting at index i2. There is no bounds
     * check, so ranges past either array throw ArrayIndexOutOfBoundsException. A count of zero or
     * less returns true.
     */
    public static final boolean rangeEquals(int i, int i2, int i3, byte[] bArr, byte[] bArr2) {
        Intrinsics.checkNotNullParameter(bArr, "a");
        Intrinsics.checkNotNullParameter(bArr2, "b");
        for (int i4 = 0; i4 < i3; i4++) {
            if (bArr[i4 + i] != bArr2[i4 + i2]) {
                return false;
            }
        }
        return true;
    }

    /**
     * The weekday is read from the offset-shifted time, but the step count is subtracted from the
     * unshifted time, so the time of day is kept. Steps run from 0 to 6. With Monday first, a
     * shifted Thursday gives 4 - 1 = 3 steps back. With Wednesday first, a shifted Monday gives 1
     * - 3 = -2, wrapped to 5.
     */
    public static final ZonedDateTime getBackToDayOfWeek(ZonedDateTime zonedDateTime, DayOffset dayOffset, DayOfWeek dayOfWeek) {
        Intrinsics.checkNotNullParameter(zonedDateTime, "<this>");
        Intrinsics.checkNotNullParameter(dayOffset, "dayOffset");
        Intrinsics.checkNotNullParameter(dayOfWeek, "firstDay");
        int value = minusDayOffset(zonedDateTime, dayOffset).getDayOfWeek().getValue() - dayOfWeek.getValue();
        if (value < 0) {
            value += 7;
        }
        ZonedDateTime minusDays = zonedDateTime.minusDays(value);
        Intrinsics.checkNotNullExpressionValue(minusDays, "this.minusDays(steps.toLong())");
        return minusDays;
    }

    /**
     * Shifts back, snaps to midnight, then shifts forward. With break hour 4 and no day offset,
     * 02:00 on the 10th becomes 22:00 on the 9th, then midnight on the 9th, and the result is
     * 04:00 on the 9th.
     */
    public static final ZonedDateTime startOfDay(ZonedDateTime zonedDateTime, DayOffset dayOffset) {
        Intrinsics.checkNotNullParameter(zonedDateTime, "<this>");
        Intrinsics.checkNotNullParameter(dayOffset, "dayOffset");
        ZonedDateTime with = minusDayOffset(zonedDateTime, dayOffset).with(LocalTime.MIDNIGHT);
        Intrinsics.checkNotNullExpressionValue(with, "zonedDateTime.with(LocalTime.MIDNIGHT)");
        return plusDayOffset(with, dayOffset);
    }

    /**
     * Steps the shifted time back to day 1 of its month, then lets startOfDay fix the time at the
     * break hour. With break hour 4, 02:00 on the 1st shifts to 22:00 on the previous month's last
     * day. It steps back to that month's 1st, and the result is 04:00 there, so the previous month
     * is returned.
     */
    public static final ZonedDateTime startOfMonth(ZonedDateTime zonedDateTime, DayOffset dayOffset) {
        Intrinsics.checkNotNullParameter(zonedDateTime, "<this>");
        Intrinsics.checkNotNullParameter(dayOffset, "dayOffset");
        ZonedDateTime minusDayOffset = minusDayOffset(zonedDateTime, dayOffset);
        ZonedDateTime minusDays = minusDayOffset.minusDays(minusDayOffset.getDayOfMonth() - 1);
        Intrinsics.checkNotNullExpressionValue(minusDays, "normalized.minusDays(currentDay - 1L)");
        return startOfDay(plusDayOffset(minusDays, dayOffset), dayOffset);
    }

    /**
     * Walks back to the first weekday of the logical week, then takes the start of that logical
     * day.
     */
    public static final ZonedDateTime startOfWeek(ZonedDateTime zonedDateTime, DayOffset dayOffset, DayOfWeek dayOfWeek) {
        Intrinsics.checkNotNullParameter(zonedDateTime, "<this>");
        Intrinsics.checkNotNullParameter(dayOffset, "dayOffset");
        Intrinsics.checkNotNullParameter(dayOfWeek, "firstDay");
        return startOfDay(getBackToDayOfWeek(zonedDateTime, dayOffset, dayOfWeek), dayOffset);
    }

    /**
     * Same as startOfMonth but steps back dayOfYear - 1 days, so early hours on the first day of a
     * year before the break hour belong to the previous year.
     */
    public static final ZonedDateTime startOfYear(ZonedDateTime zonedDateTime, DayOffset dayOffset) {
        Intrinsics.checkNotNullParameter(zonedDateTime, "<this>");
        Intrinsics.checkNotNullParameter(dayOffset, "dayOffset");
        ZonedDateTime minusDayOffset = minusDayOffset(zonedDateTime, dayOffset);
        ZonedDateTime minusDays = minusDayOffset.minusDays(minusDayOffset.getDayOfYear() - 1);
        Intrinsics.checkNotNullExpressionValue(minusDays, "normalized.minusDays(currentDay - 1L)");
        return startOfDay(plusDayOffset(minusDays, dayOffset), dayOffset);
    }

    /**
     * Binary search over an ascending array. Returns the index of some matching element (any one
     * of several duplicates), otherwise -(insertionPoint + 1), which is always negative. An empty
     * array returns -1. The unsigned shift keeps the midpoint right if lo + hi overflows.
     * Searching [10, 20, 30] for 25 ends with lo = 2 and returns -3.
     */
    public static final int binarySearchIndex(int[] iArr, int i) {
        int length = iArr.length - 1;
        int i2 = 0;
        while (i2 <= length) {
            int i3 = (i2 + length) >>> 1;
            int i4 = iArr[i3];
            int i5 = i3 + 1;
            if (i > i4) {
                i2 = i5;
            } else if (i == i4) {
                return i3;
            } else {
                length = i3 - 1;
            }
        }
        return -(i2 + 1);
    }

    /**
     * Reads the layout written by serializeTriggers into a LinkedHashSet, keeping file order and
     * collapsing triggers that are equal. An empty array returns an empty set without reading. An
     * IOException, including a bad header or truncated data, is printed and swallowed, and the
     * triggers read before the failure are returned.
     */
    public static final LinkedHashSet deserializeTriggers(byte[] bArr) {
        Intrinsics.checkNotNullParameter(bArr, "bytes");
        LinkedHashSet linkedHashSet = new LinkedHashSet();
        if (bArr.length == 0) {
            return linkedHashSet;
        }
        ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(bArr);
        try {
            try {
                ObjectInputStream objectInputStream = new ObjectInputStream(byteArrayInputStream);
                try {
                    int readInt = objectInputStream.readInt();
                    for (int i = 0; i < readInt; i++) {
                        Uri uri = Uri.parse(objectInputStream.readUTF());
                        boolean readBoolean = objectInputStream.readBoolean();
                        // The constructor takes the flag first and the URI second, the reverse of
                        // the write order.
                        linkedHashSet.add(new ContentUriTrigger(readBoolean, uri));
                    }
                } catch (Throwable th) {
                    CloseableKt.closeFinally(objectInputStream, th);
                    throw th;
                }
                CloseableKt.closeFinally(objectInputStream, null);
            } catch (IOException e) {
                e.printStackTrace();
            }
        } catch (Throwable th) {
            CloseableKt.closeFinally(byteArrayInputStream, th);
            throw th;
        }
        CloseableKt.closeFinally(byteArrayInputStream, null);
        return linkedHashSet;
    }

    public static final void checkBounds(long j, long j2, long j3) {
        // Throws when offset or byteCount is negative (the OR of two longs is negative if either
        // sign bit is set), when the offset is past size, or when fewer than byteCount bytes
        // remain. Writing size - offset < byteCount avoids the overflow offset + byteCount could
        // hit. Size 10, offset 8, count 3 throws because 2 < 3.
        if ((j2 | j3) < 0 || j2 > j || j - j2 < j3) {
            throw new ArrayIndexOutOfBoundsException("size=" + j + " offset=" + j2 + " byteCount=" + j3);
        }
    }

    /** Clamps the value to the range 0..255 without branching. */
    public static int clampByte(int i) {
        // i >> 31 is -1 for negatives and 0 otherwise, so the mask turns negatives into 0.
        // Subtracting 255 and keeping only a negative remainder gives min(x, 255). For 300: 45
        // becomes 0, then 255. For -7: 0, -255, then 0. For 100: -155, then 100.
        int i2 = (i & (~(i >> 31))) - 255;
        return (i2 & (i2 >> 31)) + 255;
    }

    /**
     * Null is skipped and IOException is ignored; runtime exceptions from close still propagate.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException unused) {
            }
        }
    }

    /**
     * Returns -1, 0 or 1 in the same order as Long.compare.
     */
    public static int compareLongs(long j, long j2) {
        return j < j2 ? -1 : j == j2 ? 0 : 1;
    }

    /**
     * The finally block closes the resource stream even when the copy throws. An unknown id makes
     * openRawResource throw, leaving the stream null, which closeQuietly skips.
     */
    public static boolean copyRawResource(File file, Resources resources, int i) {
        InputStream inputStream = null;
        try {
            inputStream = resources.openRawResource(i);
            return copyStream(file, inputStream);
        } finally {
            closeQuietly(inputStream);
        }
    }

    /**
     * Temporarily allows disk writes under the thread's StrictMode policy and restores the
     * previous policy in finally. The file is truncated, not appended. Returns true once read
     * reports -1 and false on any IOException. The input stream is left open for the caller to
     * close.
     */
    public static boolean copyStream(File file, InputStream inputStream) {
        StrictMode.ThreadPolicy allowThreadDiskWrites = StrictMode.allowThreadDiskWrites();
        FileOutputStream fileOutputStream = null;
        try {
            fileOutputStream = new FileOutputStream(file, false);
            byte[] bArr = new byte[1024];
            while (true) {
                int read = inputStream.read(bArr);
                if (read == -1) {
                    break;
                }
                fileOutputStream.write(bArr, 0, read);
            }
            return true;
        } catch (IOException e) {
            e.getMessage();
            return false;
        } finally {
            closeQuietly(fileOutputStream);
            StrictMode.setThreadPolicy(allowThreadDiskWrites);
        }
    }

    /**
     * Packs the date as year × 10000 + month × 100 + day, so month 3, day 7 adds 307 to the year
     * part. For nonnegative years, integer order matches date order.
     */
    public static final int toDateKey(ZonedDateTime zonedDateTime) {
        Intrinsics.checkNotNullParameter(zonedDateTime, "<this>");
        return zonedDateTime.getDayOfMonth() + ((zonedDateTime.getMonth().getValue() * 100) + (zonedDateTime.getYear() * 10000));
    }

    /**
     * Deletes depth-first: each child found by the parent's UUID halves is fully deleted before
     * this project. A null UUID skips the child query. Running entries of this project are stopped
     * at Clock.getMillis() and saved. Then copies of the fetched entries are passed to
     * SyncEntriesJob through AsyncRunner, so that sync may finish after this method returns. Last,
     * the row state is set to 2 and the project is handed to the settings view model for deletion.
     */
    public static void deleteWithChildren(Project project) {
        project.touch();
        PreferenceRepository databaseProvider = (PreferenceRepository) DataQueries.database;
        UUID uuid = project.getUuid();
        List listByParentUuid2;
        if (uuid == null) {
            listByParentUuid2 = new ArrayList(0);
        } else {
            // Child projects are looked up by the two halves of the parent's UUID
            String query = app.util.AppUtils.buildSelectQuery("jiffy_time_tree", ListRowMapper.columns, new String[]{"parentUuidM", "parentUuidL"});
            ValueCollector valueCollector = new ValueCollector();
            valueCollector.add(-5, uuid.getMostSignificantBits(), "parentUuidM");
            valueCollector.add(-5, uuid.getLeastSignificantBits(), "parentUuidL");
            listByParentUuid2 = databaseProvider.queries.queryList(query, RowMappers.PROJECT_ROW_MAPPER, valueCollector);
        }
        for (int i = 0; i < listByParentUuid2.size(); i++) {
            deleteWithChildren((Project) listByParentUuid2.get(i));
        }
        TimeEntryRepository timeEntryRepository = AppContainer.getTimeEntryRepo();
        List entriesForOwner = timeEntryRepository.getEntriesForOwner(project.getUuid());
        for (int i = 0; i < entriesForOwner.size(); i++) {
            RoomTimeEntry entry = (RoomTimeEntry) entriesForOwner.get(i);
            if (entry.isRunning()) {
                RoomTimeEntry stoppedEntry = entry.withStopMillis(Clock.getMillis());
                TimeEntryRepository timeEntryRepository2 = AppContainer.getTimeEntryRepo();
                timeEntryRepository2.saveEntry(stoppedEntry);
            }
        }
        TimeEntryRepository timeEntryRepository3 = AppContainer.getTimeEntryRepo();
        ArrayList copies = new ArrayList(CollectionsKt.collectionSizeOrDefault(entriesForOwner, 10));
        for (RoomTimeEntry entry : (Iterable<RoomTimeEntry>) entriesForOwner) {
            // Each copy is made from the entry as first fetched, with 2 as its second argument
            // (the same value later given to setRowState) and 1021 as the final argument.
            copies.add(RoomTimeEntry.copy(entry, null, 2, null, null, null, null, null, null, 1021));
        }
        AsyncRunner.execute((scope, continuation) -> new SyncEntriesJob(timeEntryRepository3, copies).run((kotlin.coroutines.Continuation) continuation));
        project.setRowState(2);
        project.touch();
        AppContainer.getSettingsViewModel().delete(project);
    }

    /**
     * Same steps as startOfDay plus one day, giving the exclusive end, which is the next logical
     * day's start. With break hour 4, 02:00 on the 10th shifts to 22:00 on the 9th, then midnight
     * on the 10th, and the result is 04:00 on the 10th.
     */
    public static final ZonedDateTime endOfDay(ZonedDateTime zonedDateTime, DayOffset dayOffset) {
        Intrinsics.checkNotNullParameter(zonedDateTime, "<this>");
        Intrinsics.checkNotNullParameter(dayOffset, "dayOffset");
        ZonedDateTime plusDays = minusDayOffset(zonedDateTime, dayOffset).with(LocalTime.MIDNIGHT).plusDays(1L);
        Intrinsics.checkNotNullExpressionValue(plusDays, "zonedDateTime.with(LocalTime.MIDNIGHT).plusDays(1)");
        return plusDayOffset(plusDays, dayOffset);
    }

    /**
     * startOfDay using the offset from ClockFlows.defaultState.
     */
    public static final ZonedDateTime startOfDefaultDay(ZonedDateTime zonedDateTime) {
        Intrinsics.checkNotNullParameter(zonedDateTime, "<this>");
        return startOfDay(zonedDateTime, ClockFlows.defaultState());
    }

    /**
     * A null first weekday from SettingsHelper fails the not-null check here, while endOfWeek
     * falls back to Monday instead.
     */
    public static final ZonedDateTime startOfDefaultWeek(ZonedDateTime zonedDateTime) {
        Intrinsics.checkNotNullParameter(zonedDateTime, "<this>");
        DayOffset defaultState = ClockFlows.defaultState();
        DayOfWeek beginningDayOfWeek = SettingsHelper.getFirstDayOfWeek();
        Intrinsics.checkNotNullExpressionValue(beginningDayOfWeek, "getBeginningDayOfWeek()");
        return startOfWeek(zonedDateTime, defaultState, beginningDayOfWeek);
    }

    /**
     * Truncates both times to calendar midnight and counts whole days between them, ignoring the
     * DayOffset. The result is negative when stop is earlier than start.
     */
    public static final int daysBetween(ZonedDateTime zonedDateTime, ZonedDateTime zonedDateTime2) {
        Intrinsics.checkNotNullParameter(zonedDateTime, "start");
        Intrinsics.checkNotNullParameter(zonedDateTime2, "stop");
        ChronoUnit chronoUnit = ChronoUnit.DAYS;
        return (int) chronoUnit.between(zonedDateTime.truncatedTo(chronoUnit), zonedDateTime2.truncatedTo(chronoUnit));
    }

    public static final ZonedDateTime endOfWeek(ZonedDateTime zonedDateTime) {
        DayOfWeek dayOfWeek;
        // Uses the default offset, and Monday when no first weekday is set.
        DayOffset defaultState = ClockFlows.defaultState();
        DayOfWeek beginningDayOfWeekValue = SettingsHelper.getFirstDayOfWeek();
        if (beginningDayOfWeekValue == null) {
            beginningDayOfWeekValue = DayOfWeek.MONDAY;
        }
        // The last day of the week is the weekday just before the configured first day.
        switch (beginningDayOfWeekValue) {
            case MONDAY:
                dayOfWeek = DayOfWeek.SUNDAY;
                break;
            case TUESDAY:
                dayOfWeek = DayOfWeek.MONDAY;
                break;
            case WEDNESDAY:
                dayOfWeek = DayOfWeek.TUESDAY;
                break;
            case THURSDAY:
                dayOfWeek = DayOfWeek.WEDNESDAY;
                break;
            case FRIDAY:
                dayOfWeek = DayOfWeek.THURSDAY;
                break;
            case SATURDAY:
                dayOfWeek = DayOfWeek.FRIDAY;
                break;
            case SUNDAY:
                dayOfWeek = DayOfWeek.SATURDAY;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        Intrinsics.checkNotNullParameter(dayOfWeek, "lastDay");
        // With Monday as the first day, a Wednesday steps back from the day before to the prior
        // Sunday, then moves 7 days to the following Sunday; a Sunday steps back to the Sunday
        // before and moves 7 days to itself. endOfDay then makes that the Monday break hour.
        ZonedDateTime plusDays = getBackToDayOfWeek(zonedDateTime.minusDays(1), defaultState, dayOfWeek).plusDays(7);
        Intrinsics.checkNotNullExpressionValue(plusDays, "backToDayOfWeek(dayOffset, lastDay).plusDays(7)");
        return endOfDay(plusDays, defaultState);
    }

    /**
     * The choice depends on the enum's ordinal order, so reordering the sort-order constants
     * changes which comparator is picked.
     */
    public static FieldComparator createTintHolder() {
        // The project comparator of the sort order: by customer, by name, or most recently used
        // first. Any other order gets null.
        int ordinal = SettingsHelper.getProjectSortOrder().ordinal();
        if (ordinal != 0) {
            if (ordinal != 1) {
                if (ordinal != 2) {
                    return null;
                }
                return new FieldComparator(12);
            }
            return new FieldComparator(11);
        }
        return new FieldComparator(10);
    }

    /**
     * Tries names ".font<pid>-<tid>-0" through "-99" in the cache directory. createNewFile
     * succeeds only when it creates the file, so existing files and other threads' names are
     * skipped. A failed attempt moves on to the next name. Returns null when there is no cache
     * directory or all 100 attempts fail.
     */
    public static File createTempFontFile(Context context) {
        File cacheDir = context.getCacheDir();
        if (cacheDir == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        sb.append(".font");
        sb.append(Process.myPid());
        sb.append('-');
        sb.append(Process.myTid());
        sb.append('-');
        String obj = sb.toString();
        for (int i = 0; i < 100; i++) {
            File file = new File(cacheDir, obj + i);
            try {
                if (file.createNewFile()) {
                    return file;
                }
            } catch (IOException unused) {
            }
        }
        return null;
    }

    /**
     * Snaps both times to the start of their logical week before counting. Two times in the same
     * week give 0, and times an hour apart across a week boundary give 1.
     */
    public static final int weeksBetween(ZonedDateTime zonedDateTime, ZonedDateTime zonedDateTime2) {
        Intrinsics.checkNotNullParameter(zonedDateTime, "start");
        Intrinsics.checkNotNullParameter(zonedDateTime2, "stop");
        return (int) ChronoUnit.WEEKS.between(startOfDefaultWeek(zonedDateTime), startOfDefaultWeek(zonedDateTime2));
    }

    /**
     * Counts complete years between the exact times, with no snapping to logical-day or year
     * starts; eleven months apart gives 0.
     */
    public static final int yearsBetween(ZonedDateTime zonedDateTime, ZonedDateTime zonedDateTime2) {
        Intrinsics.checkNotNullParameter(zonedDateTime, "start");
        return (int) ChronoUnit.YEARS.between(zonedDateTime, zonedDateTime2);
    }

    /** Rethrows any throwable, checked ones included, without declaring it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyRethrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site, so the compiler sees no checked
        // exception. The cast is erased, so the original throwable is thrown unchanged. The
        // declared return type lets callers write throw sneakyRethrow(th) so the compiler knows
        // that branch ends.
        throw (T) thrown;
    }
}
