/*
 * Caches preferences read from a PreferencesDao and writes changes back on AsyncTask's thread
 * pool. The constructor schedules a TaggedRunnable on that pool, and every read through
 * getPreference blocks on the loaded latch until it is counted down. Typed getters turn stored
 * strings into values with fallbacks. setPreference updates the cache and any LiveData listener at
 * once and persists in the background, while reload writes rows, rebuilds the cache from the
 * database and pushes fresh values to every listener.
 */
package unnamed;

import android.os.AsyncTask;

import androidx.lifecycle.MutableLiveData;

import app.model3.Preference;
import app.util2.TimeOfDay;

import com.sybemex.jiffy.data.entity.PreferenceName;
import com.sybemex.jiffy.data.entity.SummaryOnOwnersType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executor;

import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;
import kotlin.text.StringsKt;

public final class PreferenceRepository {
    public final PreferencesDao source;
    public final CompositeHelper defaults;
    public final HashMap<PreferenceName, Preference> cache;
    public final HashMap<PreferenceName, MutableLiveData<Preference>> listeners;
    public final CountDownLatch loaded;

    public PreferenceRepository(PreferencesDao source, CompositeHelper defaults) {
        this.source = source;
        this.defaults = defaults;
        this.cache = new HashMap<>();
        this.listeners = new HashMap<>();
        // With a count of one, a single count-down releases every waiting reader.
        this.loaded = new CountDownLatch(1);

        Executor executor = AsyncTask.THREAD_POOL_EXECUTOR;
        executor.execute(new TaggedRunnable(this, (byte) 16));
    }

    public Preference getPreference(PreferenceName name) {
        try {
            // Blocks until the latch opens; an interrupt is rethrown unchanged through sneakyThrow
            // without a checked declaration.
            this.loaded.await();
            HashMap<PreferenceName, Preference> cache = this.cache;
            Preference preference = cache.get(name);
            // An unknown name gets a Preference with a null value, cached so later calls return
            // that same object.
            if (preference == null) {
                preference = new Preference(name, null);
                cache.put(name, preference);
            }
            return preference;
        } catch (InterruptedException ex) {
            throw sneakyThrow(ex);
        }
    }

    public int getMidWorkDayPauseMinutes() {
        String value = getPreference(PreferenceName.MidWorkDayPauseDuration).value;
        // Parse the stored text as the requested type; an absent or invalid value falls back to 30.
        Object parsed = value;
        // Kotlin class references compare by their boxed type, so Integer.class matches the int
        // branch below, which gives 45 for "45" and null for "4.5".
        KClass type = Reflection.getOrCreateKotlinClass(Integer.class);
        if (type.equals(Reflection.getOrCreateKotlinClass(float.class))) {
            try {
                // The float text is checked with toFloatOrNull before Float.parseFloat runs.
                if (parsed != null && StringsKt.toFloatOrNull(value) != null) {
                    parsed = Float.parseFloat(value);
                } else {
                    parsed = null;
                }
            } catch (NumberFormatException ex) {
                parsed = null;
            }
        } else if (type.equals(Reflection.getOrCreateKotlinClass(double.class))) {
            try {
                if (parsed != null && StringsKt.toFloatOrNull(value) != null) {
                    parsed = Double.parseDouble(value);
                } else {
                    parsed = null;
                }
            } catch (NumberFormatException ex) {
                parsed = null;
            }
        } else if (type.equals(Reflection.getOrCreateKotlinClass(int.class))) {
            if (parsed != null) {
                parsed = StringsKt.toIntOrNull(value);
            } else {
                parsed = null;
            }
        } else if (type.equals(Reflection.getOrCreateKotlinClass(long.class))) {
            if (parsed != null) {
                parsed = StringsKt.toLongOrNull(value);
            } else {
                parsed = null;
            }
        } else if (type.equals(Reflection.getOrCreateKotlinClass(boolean.class))) {
            if (parsed != null) {
                parsed = Boolean.parseBoolean(value);
            } else {
                parsed = null;
            }
        }
        Integer minutes = (Integer) parsed;
        // A null result, for example from a stored "abc" or no stored value, gives the 30-minute
        // default.
        return minutes != null ? minutes.intValue() : 30;
    }

    public TimeOfDay getMidWorkDayPauseTime() {
        String value = getPreference(PreferenceName.MidWorkDayPauseTime).value;
        if (value == null) {
            // A missing value falls back to the text "12:00" before the TimeOfDay is built.
            value = "12:00";
        }
        return new TimeOfDay(value);
    }

    public TimeOfDay getStartOfDayTime() {
        String value = getPreference(PreferenceName.StartOfDayTime).value;
        if (value == null) {
            // A missing value falls back to the text "09:00".
            value = "09:00";
        }
        return new TimeOfDay(value);
    }

    /**
     * Picks the enum constant whose name equals the stored text exactly; a missing or unmatched
     * value leaves None.
     */
    public SummaryOnOwnersType getSummaryOnOwnersType() {
        Preference value = getPreference(PreferenceName.SummaryOnOwners);
        int startIndex = 0;
        Enum result = SummaryOnOwnersType.None;
        String stringValue = value.value;
        if (stringValue == null) {
            stringValue = "";
        }

        Enum[] entries = SummaryOnOwnersType.class.getEnumConstants();
        if (entries != null) {
            int total = entries.length;
            int v = startIndex;
            while (true) {
                Enum option;
                if (v < total) {
                    option = entries[v];
                    boolean isMatch = Checks.areEqual(option.name(), stringValue);
                    if (!isMatch) {
                        v++;
                        continue;
                    }
                } else {
                    option = null;
                }

                if (option != null) {
                    result = option;
                }
                break;
            }
        }
        return (SummaryOnOwnersType) result;
    }

    /**
     * Writes the given rows in one transaction, then rebuilds the cache from every row the DAO
     * returns and posts each listener the new value for its name, which is null when the database
     * holds no row for that name.
     */
    public void reload(ArrayList preferences) {
        PreferencesDao dao = this.source;
        insertInTransaction(dao, preferences);

        // The cache is cleared only after the insert returns; if insertInTransaction throws, the
        // old cache stays.
        this.cache.clear();
        List<Preference> items = (List<Preference>) dao.getAll();
        for (Preference item : items) {
            this.cache.put(item.name, item);
        }
        for (Map.Entry<PreferenceName, MutableLiveData<Preference>> entry : listeners.entrySet()) {
            PreferenceName name = entry.getKey();
            Preference value = this.cache.get(name);
            entry.getValue().postValue(value);
        }
    }

    public void setPreference(PreferenceName name, Object value) {
        String stringValue = null;
        if (value != null) {
            // A null value is stored as a null string, which the typed getters replace with their
            // defaults.
            stringValue = value.toString();
        }
        Preference preference = new Preference(name, stringValue);
        // The cache and the listener change at once so reads see the new value; the database write
        // runs later on the pool.
        cache.put(name, preference);
        MutableLiveData<Preference> observable = this.listeners.get(name);
        if (observable != null) {
            observable.postValue(preference);
        }
        Executor executor = AsyncTask.THREAD_POOL_EXECUTOR;
        executor.execute(() -> insertInTransaction(this.source, preference));
    }

    /**
     * Writes one preference or a list of them in a single transaction.
     */
    private static void insertInTransaction(PreferencesDao dao, Object rows) {
        // The insert runs inside a transaction that is marked successful only if the insert
        // returns normally; endTransaction in finally rolls back otherwise.
        dao.database.assertNotSuspendingTransaction();
        dao.database.beginTransaction();
        try {
            // An Iterable, such as reload's list, is inserted as a batch; anything else is
            // inserted as one row.
            if (rows instanceof Iterable) {
                dao.insertAdapter.insert((Iterable) rows);
            } else {
                dao.insertAdapter.insert(rows);
            }
            dao.database.setTransactionSuccessful();
        } finally {
            dao.database.endTransaction();
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast to T lets a checked exception such as InterruptedException escape;
        // the RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }
}
