package unnamed;

import app.model2.Project;

import android.content.ContentResolver;
import android.content.Context;
import android.content.UriPermission;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;
import android.os.UserManager;
import android.provider.DocumentsContract;
import android.text.TextUtils;
import android.view.View;

import androidx.documentfile.provider.DocumentFile;

// import com.google.android.gms.maps.model.LatLngBounds; (Maps is a stand-in here)
import com.google.firebase.analytics.FirebaseAnalytics;
import com.sybemex.jiffy.R;
import com.sybemex.jiffy.mediate.JUID;
import com.sybemex.jiffy.newsync.TransferTimeOwner;

import app.backup.BackupFile;
import kotlin.collections.CollectionsKt;
import kotlin.io.ByteStreamsKt;
import kotlin.io.CloseableKt;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.MappedByteBuffer;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.TimeUnit;

public abstract class Analytics {
    public static volatile boolean flag;
    public static FirebaseAnalytics firebaseAnalytics;

    public static Object cameraUpdateFactory; // a Maps CameraFactory binder proxy
    public static UserManager userManager;

    public static final Object CONDITION_FALSE = "CONDITION_FALSE"; // a coroutines Symbol: new NamedToken("CONDITION_FALSE", (byte) 5)

    public static final char[] HEX_DIGITS = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

    /**
     * Locates the emoji metadata table ("meta" table, "Emji"/"emji" entry) in a font buffer.
     */
    public static Object readMetadata(MappedByteBuffer mappedByteBuffer) {
        // Emoji font metadata reading: an internal that no served library exposes; the original lines stay as a comment.
        throw new UnsupportedOperationException("Emoji font metadata reading");
        /*
        ByteBuffer duplicate = mappedByteBuffer.duplicate();
        duplicate.order(ByteOrder.BIG_ENDIAN);
        ((Buffer) duplicate).position(duplicate.position() + 4);
        int tableCount = duplicate.getShort() & 0xffff;
        if (tableCount <= 100) {
            ((Buffer) duplicate).position(duplicate.position() + 6);
            int tableIndex = 0;
            long metaOffset = -1;
            while (true) {
                if (tableIndex >= tableCount) {
                    break;
                }
                int tag = duplicate.getInt();
                ((Buffer) duplicate).position(duplicate.position() + 4);
                // Offsets are unsigned 32-bit, so the int is masked into a long.
                long offset = ((long) duplicate.getInt()) & 4294967295L;
                ((Buffer) duplicate).position(duplicate.position() + 4);
                // "meta"
                if (1835365473 == tag) {
                    metaOffset = offset;
                    break;
                }
                tableIndex++;
            }
            if (metaOffset == -1) {
                throw new java.io.UncheckedIOException(new IOException("Cannot read metadata."));
            }
            // Moving by the difference places the position at metaOffset.
            int skip = (int) (metaOffset - duplicate.position());
            ((Buffer) duplicate).position(duplicate.position() + skip);
            ((Buffer) duplicate).position(duplicate.position() + 12);
            long entryCount = ((long) duplicate.getInt()) & 4294967295L;
            int entryIndex = 0;
            while (true) {
                if (((long) entryIndex) >= entryCount) {
                    break;
                }
                int entryTag = duplicate.getInt();
                // Data map offsets are relative to the meta table, so metaOffset is added before
                // seeking.
                long entryOffset = ((long) duplicate.getInt()) & 4294967295L;
                // Discards the data length.
                duplicate.getInt();
                // "Emji" or "emji"
                if (1164798569 == entryTag || 1701669481 == entryTag) {
                    ((Buffer) duplicate).position((int) (entryOffset + metaOffset));
                    MetadataRecord metadataRecord = new MetadataRecord();
                    duplicate.order(ByteOrder.LITTLE_ENDIAN);
                    // The first int is an offset from the current position to the root record.
                    int start = duplicate.getInt(duplicate.position()) + duplicate.position();
                    metadataRecord.buffer = duplicate;
                    metadataRecord.start = start;
                    // The int stored at the root is subtracted from it to give base; the short at
                    // base goes into value.
                    metadataRecord.base = start - duplicate.getInt(start);
                    metadataRecord.value = ((ByteBuffer) metadataRecord.buffer).getShort(metadataRecord.base);
                    return metadataRecord;
                }
                entryIndex++;
            }
            throw new java.io.UncheckedIOException(new IOException("Cannot read metadata."));
        }
        throw new java.io.UncheckedIOException(new IOException("Cannot read metadata."));
        */
    }

    /**
     * Accepts either case, so 'b' and 'B' both give 11; anything outside 0-9, a-f, A-F throws.
     */
    public static final int hexDigitToInt(char c) {
        if ('0' <= c && '9' >= c) {
            return c - '0';
        }
        char c2 = 'a';
        if (c2 > c || 'f' < c) {
            c2 = 'A';
            if (c2 > c || 'F' < c) {
                throw new IllegalArgumentException("Unexpected hex digit: " + c);
            }
        }
        return (c - c2) + 10;
    }

    /**
     * Creates a JSON document named fileName in the tree and copies the stream into it. If no
     * output stream opens, nothing is written.
     */
    public static void writeStreamToDocument(Context context, Uri uri, String fileName, ByteArrayInputStream byteArrayInputStream) throws IOException {
        DocumentFile fromTreeUri = DocumentFile.fromTreeUri(context, uri);
        Context treeContext = context;
        Uri treeUri = fromTreeUri.getUri();
        Uri documentUri = null;
        try {
            documentUri = DocumentsContract.createDocument(treeContext.getContentResolver(), treeUri, "application/json", fileName);
        } catch (Exception e) {
            throw new IOException("Cannot create document " + fileName, e);
        }
        DocumentFile documentFile = documentUri != null ? DocumentFile.fromSingleUri(treeContext, documentUri) : null;
        OutputStream openOutputStream = context.getContentResolver().openOutputStream(documentFile.getUri());
        if (openOutputStream != null) {
            try {
                ByteStreamsKt.copyTo(byteArrayInputStream, openOutputStream, 8192);
                openOutputStream.flush();
            } catch (Throwable e) {
                // On failure the stream is closed together with the original error, which is
                // rethrown.
                try {
                    throw e;
                } finally {
                    CloseableKt.closeFinally(openOutputStream, e);
                }
            }
            openOutputStream.close();
        }
    }

    /**
     * Returns the package that owns the resource, or this app's package when it is not found.
     */
    public static String getGmsPackageName(Context context) {
        try {
            return context.getResources().getResourcePackageName(R.string.common_google_play_services_unknown_issue);
        } catch (Resources.NotFoundException ignored) {
            return context.getPackageName();
        }
    }

    /**
     * Creates the table if it does not exist, then checks its columns and adds missing optional ones.
     * {@code additionalColumns} holds pairs of column name and the SQL that adds it.
     */
    public static void ensureTable(Object monitor, SQLiteDatabase database, String table, String createSql, String requiredColumns, String[] additionalColumns) {
        // Measurement database table check: an internal that no served library exposes; the original lines stay as a comment.
        throw new UnsupportedOperationException("Measurement database table check");
        /*
        if (monitor != null) {
            boolean exists;
            Cursor cursor = null;
            try {
                cursor = database.query("SQLITE_MASTER", new String[]{"name"}, "name=?", new String[]{table}, null, null, null);
                exists = cursor.moveToFirst();
            } catch (SQLiteException e) {
                monitor.warnLog.log("Error querying for table", table, e);
                exists = false;
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
            if (!exists) {
                database.execSQL(createSql);
            }
            try {
                HashSet<String> columns = new HashSet<>();
                Cursor columnCursor = database.rawQuery("SELECT * FROM " + table + " LIMIT 0", null);
                try {
                    Collections.addAll(columns, columnCursor.getColumnNames());
                } finally {
                    columnCursor.close();
                }
                for (String column : requiredColumns.split(",")) {
                    // Removing matched names leaves only unknown columns in the set.
                    if (!columns.remove(column)) {
                        throw new SQLiteException("Table " + table + " is missing required column: " + column);
                    }
                }
                if (additionalColumns != null) {
                    for (int i = 0; i < additionalColumns.length; i += 2) {
                        if (!columns.remove(additionalColumns[i])) {
                            database.execSQL(additionalColumns[i + 1]);
                        }
                    }
                }
                // Extra columns are only logged, never dropped.
                if (!columns.isEmpty()) {
                    monitor.warnLog.log("Table has extra columns. table, columns", table, TextUtils.join(", ", columns));
                }
                return;
            } catch (SQLiteException e) {
                monitor.errorLog.log("Failed to verify columns on table that was just created", table);
                throw e;
            }
        }
        SwitchDispatch.throwIllegalArgumentMessage("Monitor must not be null");
        */
    }

    /**
     * Order matters: read and write are first cleared for everyone, then granted to the owner
     * only. Reversed, the clearing would also remove the owner's access. Failures are logged, not
     * thrown.
     */
    public static void restrictDatabasePermissions(Object monitor, SQLiteDatabase database) {
        // Measurement database permissions: an internal that no served library exposes; the original lines stay as a comment.
        throw new UnsupportedOperationException("Measurement database permissions");
        /*
        if (monitor != null) {
            LogChannel warnLog = monitor.warnLog;
            File file = new File(database.getPath());
            if (!file.setReadable(false, false)) {
                warnLog.log("Failed to turn off database read permission");
            }
            if (!file.setWritable(false, false)) {
                warnLog.log("Failed to turn off database write permission");
            }
            if (!file.setReadable(true, true)) {
                warnLog.log("Failed to turn on database read permission for owner");
            }
            if (!file.setWritable(true, true)) {
                warnLog.log("Failed to turn on database write permission for owner");
            }
            return;
        }
        SwitchDispatch.throwIllegalArgumentMessage("Monitor must not be null");
        */
    }

    /**
     * True when the strings are equal, or when str is one parenthesised group whose trimmed
     * contents equal str2. "( a )" matches "a". "(a)(b)" fails because the depth returns to 0
     * before the end, and "(a" fails with depth 1.
     */
    public static final boolean isFunctionMatch(String str, String str2) {
        if (str.equals(str2)) {
            return true;
        }
        if (str.length() == 0) {
            return false;
        }
        int depth = 0;
        for (int i = 0; i < str.length(); i++) {
            char charAt = str.charAt(i);
            if (i == 0 && charAt != '(') {
                return false;
            }
            if (charAt == '(') {
                depth++;
            } else if (charAt == ')') {
                depth--;
                if (depth == 0 && i != str.length() - 1) {
                    return false;
                }
            }
        }
        if (depth != 0) {
            return false;
        }
        String substring = str.substring(1, str.length() - 1);
        return ColumnListUtil.areEqual(kotlin.text.StringsKt.trim(substring).toString(), str2);
    }

    public static void checkArgument(boolean z) {
        if (!z) {
            throw new IllegalArgumentException();
        }
    }

    public static void checkArgument(Object obj, boolean z) {
        if (!z) {
            throw new IllegalArgumentException(String.valueOf(obj));
        }
    }

    public static void checkState(boolean z) {
        if (!z) {
            Checks.fail();
        }
    }

    /**
     * Valid indexes are 0 to size - 1. A negative index is reported first; a negative size throws
     * IllegalArgumentException instead.
     */
    public static void checkElementIndex(int index, int size) {
        String msg;
        if (index < 0 || index >= size) {
            if (index < 0) {
                msg = AppPreferences.format("%s (%s) must not be negative", "index", index);

            } else if (size < 0) {
                throw new IllegalArgumentException("negative size: " + size);
            } else {
                msg = AppPreferences.format("%s (%s) must be less than size (%s)", "index", index, size);
            }
            throw new IndexOutOfBoundsException(msg);
        }
    }

    public static void checkNotNull(Object obj, String str) {
        if (obj == null) {
            Checks.throwNullPointer(str);
        }
    }

    public static void checkStateWithMessage(boolean z, String msg, Object... args) {
        if (!z) {
            SwitchDispatch.throwIllegalArgumentMessage(AppPreferences.format(msg, args));
        }
    }

    /**
     * Called only for an out-of-range index, so a non-negative index is taken to exceed size.
     */
    public static String formatPositionError(String desc, int index, int size) {
        if (index < 0) {
            return AppPreferences.format("%s (%s) must not be negative", desc, index);
        }
        if (size >= 0) {
            return AppPreferences.format("%s (%s) must not be greater than size (%s)", desc, index, size);
        }
        throw new IllegalArgumentException("negative size: " + size);
    }

    /**
     * Unlike an element index, index may equal size.
     */
    public static void checkPositionIndex(int index, int size) {
        if (index < 0 || index > size) {
            SwitchDispatch.throwIndexOutOfBounds(formatPositionError("index", index, size));
        }
    }

    /**
     * Both ends must lie in 0..size with start <= end. Start errors are reported before end
     * errors. Start 3, end 2, size 5 gives "end index (2) must not be less than start index (3)".
     */
    public static void checkPositionIndexes(int start, int end, int size) {
        if (start < 0 || end < start || end > size) {
            String position = start >= 0 && start <= size
                    ? end >= 0 && end <= size
                    ? AppPreferences.format("end index (%s) must not be less than start index (%s)", Integer.valueOf(end), Integer.valueOf(start))
                    : formatPositionError("end index", end, size)
                    : formatPositionError("start index", start, size);
            throw new IndexOutOfBoundsException(position);
        }
    }

    /**
     * Only persisted grants count, and the URI must be equal to the granted one.
     */
    public static boolean hasWritePermission(Context context, Uri uri) {
        List<UriPermission> persistedUriPermissions = context.getContentResolver().getPersistedUriPermissions();
        for (UriPermission uriPermission : persistedUriPermissions) {
            if (ColumnListUtil.areEqual(uriPermission.getUri(), uri) && uriPermission.isWritePermission()) {
                return true;
            }
        }
        return false;
    }

    public static ArrayList<BackupFile> listJiffyBackups(Context context, Uri uri) {
        DocumentFile[] files = DocumentFile.fromTreeUri(context, uri).listFiles();
        ArrayList<DocumentFile> arrayList = new ArrayList<>();
        for (DocumentFile file : files) {
            new File(".");
            String name = file.getName();
            // Backups are named "jiffy...-....db" or "jiffy...-....json"
            if (name.toLowerCase().startsWith("jiffy") && (name.endsWith(".db") || name.endsWith(".json"))
                    && name.indexOf('-') > 0) {
                arrayList.add(file);
            }
        }
        ArrayList<BackupFile> arrayList2 = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(arrayList, 10));
        for (DocumentFile file : arrayList) {
            Context fileContext = context;
            Uri fileUri = file.getUri();
            ContentResolver contentResolver = fileContext.getContentResolver();
            long lastModified = 0L;
            Cursor query = null;
            try {
                query = contentResolver.query(fileUri, new String[]{"last_modified"}, null, null, null);
                // A failed or empty query leaves lastModified at 0, so the entry gets the epoch
                // date.
                if (query.moveToFirst() && !query.isNull(0)) {
                    lastModified = query.getLong(0);
                }
            } catch (Exception exception) {
                exception.toString();
            } finally {
                app.util.AppUtils.closeQuietly(query);
            }
            Date date = new Date(lastModified);
            String name = file.getName();
            arrayList2.add(new BackupFile(date, name));
        }
        return arrayList2;
    }

    /**
     * Roots are entries with an empty parentId. Each root is followed by its descendants. Entries
     * not reachable from a root are left out.
     */
    public static final ArrayList<TransferTimeOwner> getRootTransfers(List<? extends TransferTimeOwner> list) {
        ArrayList<TransferTimeOwner> arrayList = new ArrayList<>();
        for (TransferTimeOwner transferTimeOwner : list) {
            if (JUID.isEmpty(transferTimeOwner.parentId)) {
                arrayList.add(transferTimeOwner);
            }
        }
        ArrayList arrayList2 = new ArrayList();
        for (TransferTimeOwner root : arrayList) {
            CollectionsKt.addAll(arrayList2, collectDescendants(list, root));
        }
        return arrayList2;
    }

    public static void logEvent(String category, String action, String label) {
        Bundle bundle = new Bundle();
        bundle.putString("Category", category);
        bundle.putString("Action", action);
        bundle.putString("Label", label);
        // The analytics instance is fetched once and kept in the static field.
        FirebaseAnalytics analytics = firebaseAnalytics;
        if (analytics == null) {
            analytics = ServiceLocator.analytics();
            firebaseAnalytics = analytics;
        }
        analytics.logEvent(bundle, "Generic");
    }

    /**
     * Returns the given entry first, then each child's subtree in list order. Parent links must
     * not form a cycle, or the recursion never ends.
     */
    public static final ArrayList collectDescendants(List<? extends TransferTimeOwner> list, TransferTimeOwner transferTimeOwner) {
        Collection asCollection = CollectionsKt.listOf(transferTimeOwner);
        ArrayList<TransferTimeOwner> arrayList = new ArrayList<>();
        for (TransferTimeOwner child : list) {
            if (ColumnListUtil.areEqual(child.parentId, transferTimeOwner.id)) {
                arrayList.add(child);
            }
        }
        ArrayList arrayList2 = new ArrayList();
        for (TransferTimeOwner child : arrayList) {
            CollectionsKt.addAll(arrayList2, collectDescendants(list, child));
        }
        return new ArrayList(CollectionsKt.plus(asCollection, (Iterable) arrayList2));
    }

    /**
     * An empty collection yields " }"; otherwise the joined text is followed by "},".
     */
    public static final String joinEntries(Collection collection) {
        if (!collection.isEmpty()) {
            return String.valueOf(CollectionsKt.joinToString(collection, ",\n", "\n", "\n", -1, "...", null)).concat("},");
        }
        return " }";
    }

    /**
     * i is in minutes; 90 becomes 5,400,000 ms. The hour count is taken as an absolute value. When
     * both parts are present the dual format is used, otherwise the single format with whichever
     * part exists.
     */
    public static String formatDuration(Context context, int i) {
        Duration3 duration3 = new Duration3(TimeUnit.MINUTES.toMillis((long) i));
        String str = null;
        Integer valueOf = !duration3.isHoursZero() ? Integer.valueOf(Math.abs(duration3.getHours())) : null;
        String quantityString = valueOf != null ? context.getResources().getQuantityString(R.plurals.hours, valueOf.intValue(), valueOf) : null;
        if (!duration3.isMinutesZero()) {
            str = context.getResources().getQuantityString(R.plurals.minutes, duration3.minutes, Integer.valueOf(duration3.minutes));
        }
        if (str != null && quantityString != null) {
            return context.getString(R.string.duration_dual_value, quantityString, str);
        }
        if (quantityString == null) {
            quantityString = str;
        }
        return context.getString(R.string.duration_single_value, quantityString);
    }

    /**
     * Same order as collectDescendants: the project first, then each child's subtree.
     */
    public static final ArrayList collectTree(List<? extends Project> list, Project project) {
        ContentValuesBuilder contentValuesBuilder = new ContentValuesBuilder(2);
        contentValuesBuilder.add(project);
        ArrayList<Project> arrayList = new ArrayList<>();
        for (Project project2 : list) {
            if (ColumnListUtil.areEqual(project2.parentUuid, project.getUuid())) {
                arrayList.add(project2);
            }
        }
        ArrayList arrayList2 = new ArrayList();
        for (Project child : arrayList) {
            CollectionsKt.addAll(arrayList2, collectTree(list, child));
        }
        contentValuesBuilder.addAll((Project[]) arrayList2.toArray(new Project[0]));
        ArrayList items = contentValuesBuilder.items;
        return ColumnListUtil.toArrayList((Project[]) items.toArray(new Project[items.size()]));
    }

    public static TypedWrapper newLatLngBounds(Object latLngBounds) {
        // Maps camera update: an internal that no served library exposes; the original lines stay as a comment.
        throw new UnsupportedOperationException("Maps camera update");
        /*
        try {
            RemoteInterfaceProxy cameraFactory = cameraUpdateFactory;
            NullChecks.checkNotNullWithMessage(cameraFactory, "CameraUpdateFactory is not initialized");
            Parcel parcel = cameraFactory.createRequestParcel();
            ParcelWriter2.writeBounds(parcel, latLngBounds);
            parcel.writeInt(20);
            // The reply is recycled only after the binder is read from it.
            Parcel reply = cameraFactory.transactReturnReplyChecked(10, parcel);
            MessageBuffer asInterface = WrapperStub.asInterface(reply.readStrongBinder());
            reply.recycle();
            return new TypedWrapper(asInterface);
        } catch (RemoteException e) {
            // Callers receive null on a remote failure.
            Checks.logRemoteException(e);
            return null;
        }
        */
    }

    public void applyCameraTransform(Object cameraBuilder, float factor, float radius) {
        // Maps camera transform: an internal that no served library exposes; the original lines stay as a comment.
        throw new UnsupportedOperationException("Maps camera transform");
        /*
        cameraBuilder.setRange(radius * factor, 180.0f, 90.0f);
        // sin(0) is 0, so the y offset is always 0. Radius 10 and factor 2 give range 20 and
        // offset (20, 0).
        cameraBuilder.setOffset((float) (1.0 * ((double) radius) * ((double) factor)), (float) (Math.sin(Math.toRadians(0.0)) * ((double) radius) * ((double) factor)));
        */
    }

    public abstract boolean isAvailable();

    public abstract int readBytes(byte[] bytes, int offset, int length);

    public abstract String decodeBytes(byte[] bytes, int offset, int length);

    public abstract int encodeString(String text, byte[] bytes, int offset, int length);

    public abstract View findView(int id);
}
