/*
 * Extends SQLiteOpenHelper so that each open and close is serialized by a DatabaseLock, every
 * lifecycle callback is forwarded to a DatabaseCallback with the database wrapped in a cached
 * StateEvent, and callback failures are tagged with the phase they happened in. getDatabaseWrapper
 * takes the lock, opens through openDatabase, and reopens when an upgrade or downgrade ran, since
 * onOpen skips the callback in that case. openDatabase retries once after a pause and, when
 * allowed, deletes a database whose open failed with an SQLiteException before a last attempt.
 * close releases the helper and clears the cached wrapper and the opened flag under the same lock.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;
import java.util.UUID;

import static java.util.Objects.requireNonNull;

public final class SqliteOpenHelperWrapper extends SQLiteOpenHelper {
    public static final int VERSION_DEFAULT = 0;
    // Permet de ne pas ouvrir deux callback d'opération en même temps
    public final DatabaseLock lock;


    public final boolean deleteOnError;
    public final Context context;
    /**
     * Holds the cached StateEvent that wrapDatabase reuses and close clears.
     */
    public final SessionsLogTag dbRef;
    /**
     * Set by onUpgrade and onDowngrade during an open and reset at the start of each
     * getDatabaseWrapper call.
     */
    public boolean downgradeOrUpgrade;
    /**
     * Set at the end of onOpen and cleared by close; while it is false and the database is named,
     * acquire is called with true and openDatabase creates the parent directory.
     */
    public boolean opened;
    public final DatabaseCallback callback;

    public SqliteOpenHelperWrapper(
            @NonNull Context context,
            @Nullable String databaseName,
            @NonNull SessionsLogTag requests,
            @NonNull DatabaseCallback callback,
            boolean deleteOnError
    )
    {
        // requireNonNull fails fast on a null context or callback; the schema version comes from
        // the callback.
        super(requireNonNull(context), databaseName, null, requireNonNull(callback).version
                , new ErrorHandler(callback, requests));

        this.context = context;
        dbRef = requests;
        this.callback = callback;
        this.deleteOnError = deleteOnError;
        // An unnamed database gets a random UUID as its lock name.
        this.lock = new DatabaseLock(
                databaseName != null ? databaseName : UUID.randomUUID().toString(),
                context.getCacheDir(),
                false);
    }

    public final StateEvent getDatabaseWrapper(boolean isWriteable) {
        DatabaseLock lock = this.lock;
        try {
            // After an upgrade or downgrade the database is closed and opened again, so the second
            // pass runs with the flag cleared and the callback's onOpen is invoked.
            lock.acquire(!opened && getDatabaseName() != null);
            downgradeOrUpgrade = false;
            SQLiteDatabase database = openDatabase(isWriteable);
            if(downgradeOrUpgrade){
                close();
                return getDatabaseWrapper(isWriteable);
            } else {
                return wrapDatabase(database);
            }
        } finally {
            lock.release();
        }
    }

    /** Close the database symetric to openDatabase */
    @Override public final void close() {
        DatabaseLock lock = this.lock;
        try {
            lock.acquire(lock.multiProcess);
            super.close();
            dbRef.cachedDb = null;
            opened = false;
        } finally {
            lock.release();
        }
    }

    public final StateEvent wrapDatabase(SQLiteDatabase database) {
        SessionsLogTag tracker = dbRef;
        StateEvent wrapper = (StateEvent) tracker.cachedDb;
        // The cached wrapper is reused only while it wraps the same SQLiteDatabase, so all
        // callbacks of one open share one StateEvent.
        if(wrapper != null && wrapper.database.equals(database)){
            return wrapper;
        }
        wrapper = new StateEvent(database);
        tracker.cachedDb = wrapper;
        return wrapper;
    }

    /** Open a database symetric to close() */
    public final @NonNull SQLiteDatabase openDatabase(boolean isWriteable) {
        try {
            String name = getDatabaseName();
            // Assure que le répertoire existe
            if(name != null && !opened) {
                Context context = this.context;
                final File dir = context.getDatabasePath(name).getParentFile();
                if (dir != null) {
                    dir.mkdirs();
                    if (!dir.isDirectory()) {
                        dir.toString();
                    }
                }
            }

            SQLiteDatabase database;
            try {
                // First attempt; any Throwable leads to one retry after a 500 ms pause.
                database = isWriteable?getWritableDatabase():getReadableDatabase();
            } catch (Throwable t) {
                // wait briefly, then try a second time
                try {
                    Thread.sleep(500L);
                } catch (InterruptedException ignored) {
                }

                try {database = isWriteable?getWritableDatabase():getReadableDatabase();} catch (Throwable u){
                    Throwable cause = u;
                    // Callback failures arrive as ExceptionWrapper, and the original cause is
                    // unwrapped before deciding what to do.
                    if (u instanceof ExceptionWrapper) {
                        ExceptionWrapper wrapper = (ExceptionWrapper) u;
                        int phase = wrapper.status.ordinal();
                        cause = wrapper.cause;
                        // only a failure in the phase with ordinal 4 may be recovered below
                        if (phase != 4) {throw cause;}
                        if (!(cause instanceof SQLiteException)) {throw cause;}
                    }
                    // Deleting needs an SQLiteException, a named database and deleteOnError; in
                    // any other case the cause is rethrown as is.
                    if (!(cause instanceof SQLiteException) || name == null || !deleteOnError) {throw cause;}

                    // The file is deleted and opened a third time, so the helper creates it anew;
                    // a callback failure on that attempt surfaces as its cause.
                    this.context.deleteDatabase(name);
                    try {database = isWriteable?getWritableDatabase():getReadableDatabase();} catch (ExceptionWrapper v){
                        throw v.cause;
                    }
                }
            }
            return database;
        } catch (Throwable a) {
            // rethrowUnchecked lets checked Throwables leave a method that declares none.
            throw rethrowUnchecked(a);
        }
    }

    @Override public final void onConfigure(SQLiteDatabase aValue) {
        requireNonNull(aValue);

        // When the stored version differs from the callback's and no upgrade or downgrade has run
        // in this open, the statement cache is limited to one entry.
        if(!downgradeOrUpgrade && callback.version != aValue.getVersion()){
            aValue.setMaxSqlCacheSize(1);
        }
        // Each callback failure is wrapped with its OpenPhase so that openDatabase can tell at
        // which step the open failed.
        try {callback.onConfigure(wrapDatabase(aValue));} catch (Throwable b) {throw new ExceptionWrapper(OpenPhase.ON_CONFIGURE, b);}
    }

    @Override public final void onCreate(SQLiteDatabase aValue) {
        requireNonNull(aValue);
        try {callback.onCreate(wrapDatabase(aValue));} catch (Throwable d) {throw new ExceptionWrapper(OpenPhase.ON_CREATE, d);}
    }

    @Override public final void onDowngrade(SQLiteDatabase aValue, int from, int to) {
        requireNonNull(aValue);
        downgradeOrUpgrade = true;
        try {callback.onDowngrade(wrapDatabase(aValue), from, to);} catch (Throwable e) {throw new ExceptionWrapper(OpenPhase.ON_DOWNGRADE, e);}


    }


    @Override public final void onOpen(SQLiteDatabase aValue) {
        requireNonNull(aValue);
        // Skipped after an upgrade or downgrade, because getDatabaseWrapper then reopens and the
        // callback runs on that pass; opened is set in both cases.
        if(!downgradeOrUpgrade){
            try {callback.onOpen(wrapDatabase(aValue));} catch (Throwable c) {throw new ExceptionWrapper(OpenPhase.ON_OPEN, c);}
        }
        opened = true;
    }

    @Override public final void onUpgrade(SQLiteDatabase aValue, int from, int to) {
        requireNonNull(aValue);
        downgradeOrUpgrade = true;
        try {callback.onUpgrade(wrapDatabase(aValue), from, to);} catch (Throwable f) {throw new ExceptionWrapper(OpenPhase.ON_UPGRADE, f);}
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
