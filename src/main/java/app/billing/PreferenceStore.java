/*
 * Caches named preference rows in memory in front of a Room DAO and turns them into typed settings
 * with defaults. The constructor starts a loader on the AsyncTask pool, and each typed getter goes
 * through getPreference, which blocks on initLatch until it opens and then serves from the cache
 * under its lock. setPreference updates the cache first, notifies any registered LiveData and
 * queues background work, while replacePurchases and clearPurchases change the DAO's table inside
 * a transaction and then empty the cache.
 */
package app.billing;

import android.os.AsyncTask;

import androidx.activity.b_2;
import androidx.lifecycle.MutableLiveData;

import com.sybemex.jiffy.data.entity.PreferenceName;
import com.sybemex.jiffy.data.entity.SummaryOnOwnersType;

import app.jiffy.util.DefaultFilter;
import app.model3.Preference;
import unnamed.PreferencesDao;
import androidx.room.RoomDatabase;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;
import kotlin.text.StringsKt;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.SharedSQLiteStatement;
import app.receiver.TaskRunnable;
import app.util2.TimeOfDay;
import provider.ValueProvider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executor;

public final class PreferenceStore {

    public final PreferencesDao prefsDao;
    public final DefaultFilter source;
    /** The stored night mode, under the name the settings screens read it by. */
    public final DefaultFilter darkMode;
    /** Reads every stored preference row, as the backup takes them. */
    public final ValueProvider supplier = () -> PreferenceStore.this.prefsDao.getAll();

    /**
     * Maps PreferenceName to Preference; access is synchronized on the map itself, and names not
     * yet seen get a null-valued entry on first read.
     */
    public final HashMap cache;
    /**
     * Maps a preference name to the MutableLiveData that setPreference posts to; names without an
     * entry are not posted anywhere.
     */
    public final HashMap listeners;

    /**
     * Starts at a count of one, so a single countDown releases every current and later waiter in
     * getPreference.
     */
    public final CountDownLatch initLatch;

    public PreferenceStore(PreferencesDao prefsDao, DefaultFilter source) {
        Intrinsics.checkNotNullParameter(prefsDao, "prefsDao");
        this.prefsDao = prefsDao;
        this.source = source;
        this.darkMode = source;
        cache = new HashMap();
        listeners = new HashMap();
        initLatch = new CountDownLatch(1);
        Executor executor = AsyncTask.THREAD_POOL_EXECUTOR;
        // The loader runs off the calling thread, so the constructor returns before the cache is
        // filled.
        b_2 loader = new b_2(23, this);
        executor.execute(loader);
    }

    // Waits for the background start-up task to open initLatch before reading the cache.
    public final Preference getPreference(PreferenceName name) {
        try {
            Intrinsics.checkNotNullParameter(name, "name");
            this.initLatch.await();
            HashMap cache = this.cache;
            synchronized (cache) {
                Object value = cache.get(name);
                // A missing name is cached as a null-valued Preference, so repeat reads return
                // that same object and the typed getters fall back to their defaults.
                if (value == null) {
                    value = new Preference(name, (String) null);
                    cache.put(name, value);
                }

                return (Preference) value;
            }
        } catch (Throwable thrown) {
            // An interrupt while waiting on the latch leaves as InterruptedException through
            // sneakyThrow, though the method declares nothing.
            throw sneakyThrow(thrown);
        }
    }

    public final int getMidWorkDayPauseDuration() {
        Preference pref = this.getPreference(PreferenceName.MidWorkDayPauseDuration);
        KClass type = Reflection.getOrCreateKotlinClass(Integer.class);
        Object parsed = null;
        String value = pref.value;
        // The target type is Integer, and Kotlin treats Integer.class and int as the same class,
        // so only the Integer.TYPE branch runs: "45" parses to 45, while "abc" or no value gives
        // null.
        if (Intrinsics.areEqual(type, Reflection.getOrCreateKotlinClass(Float.TYPE))) {
            try {
                if (value != null && StringsKt.toFloatOrNull(value) != null) {
                    parsed = Float.parseFloat(value);
                }
            } catch (NumberFormatException ignored) {
            }
        } else if (Intrinsics.areEqual(type, Reflection.getOrCreateKotlinClass(Double.TYPE))) {
            try {
                if (value != null && StringsKt.toDoubleOrNull(value) != null) {
                    parsed = Double.parseDouble(value);
                }
            } catch (NumberFormatException ignored) {
            }
        } else if (Intrinsics.areEqual(type, Reflection.getOrCreateKotlinClass(Integer.TYPE))) {
            if (value != null) {
                parsed = StringsKt.toIntOrNull(value);
            }
        } else if (Intrinsics.areEqual(type, Reflection.getOrCreateKotlinClass(Long.TYPE))) {
            if (value != null) {
                parsed = StringsKt.toLongOrNull(value);
            }
        } else if (Intrinsics.areEqual(type, Reflection.getOrCreateKotlinClass(Boolean.TYPE))) {
            if (value != null) {
                parsed = Boolean.parseBoolean(value);
            }
        } else {
            parsed = value;
        }

        Integer duration = (Integer) parsed;
        // A null parse falls back to 30, for example when nothing is stored or the text is "4.5".
        return duration != null ? duration.intValue() : 30;
    }

    public final TimeOfDay getMidWorkDayPauseTime() {
        Preference pref = this.getPreference(PreferenceName.MidWorkDayPauseTime);
        String value = pref.value;
        if (value == null) {
            value = "12:00";
        }

        return new TimeOfDay(value);
    }

    public final TimeOfDay getStartOfDayTime() {
        Preference pref = this.getPreference(PreferenceName.StartOfDayTime);
        String value = pref.value;
        if (value == null) {
            value = "09:00";
        }

        return new TimeOfDay(value);
    }

    public final SummaryOnOwnersType getSummaryOnOwners() {
        Preference pref = this.getPreference(PreferenceName.SummaryOnOwners);
        Enum result = SummaryOnOwnersType.None;
        String value = pref.value;
        if (value == null) {
            value = "";
        }

        // The stored text must equal a constant's name exactly, case included; an unset or
        // unmatched value leaves the result at None.
        Enum[] constants = (Enum[]) SummaryOnOwnersType.class.getEnumConstants();
        if (constants != null) {
            int count = constants.length;
            Enum match = null;

            for (int index = 0; index < count; ++index) {
                Enum element = constants[index];
                if (Intrinsics.areEqual(element.name(), value)) {
                    match = element;
                    break;
                }
            }

            if (match != null) {
                result = match;
            }
        }

        return (SummaryOnOwnersType) result;
    }

    public final void replacePurchases(ArrayList purchases) {
        PreferencesDao dao = this.prefsDao;
        dao.database.assertNotSuspendingTransaction();
        // endTransaction in the finally block rolls the insert back if it throws, because
        // setTransactionSuccessful is then never reached.
        dao.database.beginTransaction();
        try {
            dao.insertAdapter.insert(purchases);
            dao.database.setTransactionSuccessful();
        } finally {
            dao.database.endTransaction();
        }
        // Runs only after a commit; later reads recreate each name as a null-valued entry rather
        // than reloading the inserted rows.
        this.cache.clear();
    }

    public final void clearPurchases() {
        PreferencesDao dao = this.prefsDao;
        dao.database.assertNotSuspendingTransaction();
        // The shared delete statement is acquired before the transaction and released in finally,
        // so it goes back to the DAO even when the delete fails.
        SupportSQLiteStatement statement = dao.deleteAllStatement.acquire();
        dao.database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            dao.database.setTransactionSuccessful();
        } finally {
            dao.database.endTransaction();
            dao.deleteAllStatement.release(statement);
        }
        // Locked like the other cache access; after this, getMidWorkDayPauseDuration returns 30
        // until a value is set again.
        synchronized (this.cache) {
            this.cache.clear();
        }
    }

    public final void setPreference(PreferenceName name, Object value) {
        Intrinsics.checkNotNullParameter(name, "name");
        // Values are kept as text through toString, so 45 becomes "45"; a null value stays null.
        Preference pref = new Preference(name, value != null ? value.toString() : null);
        HashMap cache = this.cache;
        PreferenceName key = pref.name;
        synchronized (cache) {
            // The cache changes before any observer is told, so an observer that reads back
            // through getPreference sees the new value.
            cache.put(key, pref);
        }
        MutableLiveData listener = (MutableLiveData) this.listeners.get(key);
        if (listener != null) {
            // postValue hands the value to the main thread later, so several quick sets may reach
            // observers as only the last one.
            listener.postValue(pref);
        }

        // The preference goes to a TaskRunnable on the shared pool, so this call returns without
        // waiting for that work.
        AsyncTask.THREAD_POOL_EXECUTOR.execute(new TaskRunnable(this, 25, pref));
    }

    // The names callers use for the members above.
    public final Preference get(PreferenceName name) { return getPreference(name); }
    public final Preference find(PreferenceName name) { return getPreference(name); }
    public final TimeOfDay getStartOfDay() { return getStartOfDayTime(); }
    public final TimeOfDay getEndOfDay() { return getMidWorkDayPauseTime(); }
    public final int getDurationMinutes() { return getMidWorkDayPauseDuration(); }

    // Rethrows checked exceptions (such as InterruptedException) without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable propagates unchanged; the
        // RuntimeException return type only lets callers write throw in front of the call.
        throw (T) thrown;
    }
}
