/*
 * Serves several unrelated interfaces, and the byte kind given to the constructor picks the
 * behaviour of onReceive, newInstance and toString. For kind 28, onReceive reads a bundle from a
 * broadcast, resolves a project UUID, and starts, stops or toggles time tracking through the
 * static startTracking and stopTracking helpers, which save entries through the time-entry
 * repository and log analytics events. Other methods lazily build one shared development database,
 * map Play services status codes to Firebase exceptions, hand out executors and containers, and
 * convert between Instant, epoch millis, UUID and zone values.
 */
package unnamed;

import app.model3.RoomJiffyTime;
import app.model2.Project;
import app.model3.RoomTimeEntry;
import app.data.query.TimeEntryRepository;
import app.model3.Destination;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.BaseBundle;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.StatusExceptionMapper;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApiNotAvailableException;
import com.google.firebase.FirebaseException;
import com.google.firebase.components.ComponentRegistrar;
import com.sybemex.jiffy.DialogOwnerActivity;
import com.sybemex.jiffy.data.DevelopDatabase;
import com.sybemex.jiffy.mediate.JUID;

import java.time.Instant;
import java.time.ZoneId;
import java.util.ArrayDeque;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory;
import api.client.SettingsHelper;
import app.db.ValueCollector;
import app.jiffy.util.JiffyUtils;
import app.model2.DataQueries;
import app.ui2.PreferenceRepository;
import app.ui2.ReceiverCallback;
import app.ui2.SpecialUuids;
import app.ui2.UuidColumnAdapter;
import app.util.Clock;
import com.google.firebase.components.Component;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.UUID;
import java.util.concurrent.ConcurrentSkipListMap;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class TrackingHelper implements ReceiverCallback, StatusExceptionMapper, ValueSupplier,
        SuccessContinuation<Object, Boolean>, SupportSQLiteOpenHelper.Factory {
    /**
     * Only onReceive, newInstance and toString switch on this value; the other methods ignore it.
     */
    public final byte kind;

    public TrackingHelper(byte kind) {
        this.kind = kind;
    }

    /**
     * Null maps to null; otherwise an Instant 1.5 seconds after the epoch gives 1500.
     */
    public static Long toEpochMillis(Instant instant) {
        return instant != null ? instant.toEpochMilli() : null;
    }

    public static Instant toInstant(Long epochMillis) {
        return epochMillis != null ? Instant.ofEpochMilli(epochMillis) : null;
    }

    /**
     * Creates a new entry starting at epochMillis in the system default zone, tied to the owner's
     * UUID and carrying no stop time, then saves it.
     */
    public static void startTracking(Context context, Project owner, long epochMillis) {
        JiffyUtils.showProjectToast(context, owner, true);
        UUID treeId = owner.getUuid();
        RoomJiffyTime moment = new RoomJiffyTime(Instant.ofEpochMilli(epochMillis), ZoneId.systemDefault());
        RoomTimeEntry newEntry = new RoomTimeEntry(null, 0, null, moment, null, treeId, null, 799);
        TimeEntryRepository settings = ServiceLocator.timeEntryDao();
        settings.saveEntry(newEntry);

        Analytics.logEvent("Tracking", "Start", "Automation");
    }

    /**
     * The active entry looked up for the owner is used without a null check, so one must exist. It
     * is copied with the stop time set, and the copy is saved.
     */
    public static void stopTracking(Context context, Project owner, long epochMillis) {
        JiffyUtils.showProjectToast(context, owner, false);
        TimeEntryRepository settings = ServiceLocator.timeEntryDao();
        RoomTimeEntry runningEntry = settings.getActiveEntryFor(owner);
        runningEntry = runningEntry.withStopMillis(epochMillis);
        TimeEntryRepository othSettings = ServiceLocator.timeEntryDao();
        othSettings.saveEntry(runningEntry);

        Analytics.logEvent("Tracking", "Stop", "Automation");
    }

    /**
     * Matches the constant names exactly, case included; a null or unknown name gives
     * Destination.Unknown.
     */
    public static Destination fromName(String string) {
        for (Destination method : Destination.values()) {
            if (method.name().equals(string)) {
                return method;
            }
        }
        return Destination.Unknown;
    }

    /**
     * Only the exact text "deleted" gives 2; anything else, null included, gives 1.
     */
    public static int stateFlag(String string) {
        if ("deleted".equals(string)) {
            return 2;
        } else {
            return 1;
        }
    }

    public static UUID parseUuid(String string) {
        UUID uuid = JUID.fromString(string);
        return uuid;
    }

    /**
     * Null gives null; an ID that is not valid makes ZoneId.of throw a DateTimeException.
     */
    public static ZoneId parseZone(String string) {
        return string != null ? ZoneId.of(string) : null;
    }

    /**
     * treeId must not be null.
     */
    public static String formatUuid(UUID treeId) {
        String string = treeId.toString();
        return string;
    }

    /**
     * Uses double-checked locking: the static instance is first read without a lock, then checked
     * again while synchronized on this helper. The loop allows one build attempt only. At attempt
     * 0 it builds; if the build throws, attempt becomes 1 and the next pass throws a
     * RuntimeException.
     */
    public final DevelopDatabase getDevelopDatabase(Context context) {
        DevelopDatabase instance = DevelopDatabase.instance;
        if (instance == null) {
            DevelopDatabase created;
            synchronized (this) {
                created = DevelopDatabase.instance;
                if (created == null) {
                    int attempt = 0;
                    while (true) {
                        int nextAttempt = attempt + 1;
                        if (attempt >= 1) {
                            throw new RuntimeException("Could not create the database");
                        }
                        try {
                            // The development database is always recreated from scratch
                            context.deleteDatabase("dev-jiffy.db");
                            RoomDatabase.Builder<DevelopDatabase> builder = Room.databaseBuilder(context, DevelopDatabase.class,
                                    "dev-jiffy.db");
                            builder.allowMainThreadQueries();
                            DatabaseCallback callback = new DatabaseCallback(context, (byte) 0);
                            builder.addCallback(callback);
                            created = (DevelopDatabase) builder.build();
                        } catch (Throwable e) {
                            // Deletes the file again after a failed build, so a partial database
                            // is not left behind.
                            context.deleteDatabase("dev-jiffy.db");
                            attempt = nextAttempt;
                            continue;
                        }
                        DevelopDatabase.instance = created;
                        Executor executor = created.getQueryExecutor();
                        // A null executor is reported through Checks and then raised as a
                        // NullPointerException, with the instance already published.
                        if (executor == null) {
                            Checks.throwUninitialized("internalQueryExecutor");
                            throw null;
                        }
                        // The executor is stored only after the instance is published.
                        DevelopDatabase.queryExecutor = executor;
                        break;
                    }
                }
            }
            return created;
        }
        return instance;
    }

    @Override
    public final SupportSQLiteOpenHelper create(SupportSQLiteOpenHelper.Configuration config) {
        // Every call delegates to a new framework SQLite open-helper factory.
        return new FrameworkSQLiteOpenHelperFactory().create(config);
    }

    @Override
    public final Exception getException(Status status) {
        int code = status.getStatusCode();
        String message = status.getStatusMessage();
        if (code == 8) {
            return new FirebaseException(message == null ? CommonStatusCodes.getStatusCodeString(code) : message);
        }
        return new FirebaseApiNotAvailableException(message == null ? CommonStatusCodes.getStatusCodeString(code) : message);
    }

    public Signature[] getSignatures(PackageManager manager, String packageName)
            throws PackageManager.NameNotFoundException {
        // Asks for package info with flag value 64 and returns its signatures array; an unknown
        // package throws NameNotFoundException.
        return manager.getPackageInfo(packageName, 64).signatures;
    }

    @Override
    public final void onReceive(BroadcastReceiver receiver, Context context, Intent intent) {
        switch (this.kind) {
            case 28: {
                TimeEntryRepository settings = ServiceLocator.timeEntryDao();
                BaseBundle bundleExtra = intent.getBundleExtra("com.twofortyfouram.locale.intent.extra.BUNDLE");
                if (bundleExtra != null) {
                    // getLong gives 0 when the key is absent, so a bundle without a numeric ID
                    // falls through to the timeTreeUuid string.
                    long treeId = bundleExtra.getLong("timeTreeId");
                    Long boxedTreeId = treeId;
                    UUID uuid;
                    if (treeId != 0L) {
                        if (treeId < 0L) {
                            // Negative IDs are turned straight into a UUID with 0 as its high
                            // bits, without any database lookup.
                            uuid = new UUID(0L, treeId);
                        } else {
                            PreferenceRepository database = (PreferenceRepository) DataQueries.database;
                            ValueCollector args = new ValueCollector();
                            // Binds the ID to the :treeId named parameter of the query below.
                            args.add(-5, boxedTreeId, "treeId");
                            uuid = (UUID) database.queries
                                    .queryOne("Select uuidM, uuidL from jiffy_time_tree where treeId=:treeId",
                                            new UuidColumnAdapter(), args);
                        }
                        // When the lookup finds no UUID, the broadcast is dropped without touching
                        // any entry.
                        if (uuid == null) {
                            return;
                        }
                        Intent ownerIntent = new Intent(context, DialogOwnerActivity.class);
                        // NEW_TASK is needed to start an activity from a receiver's context, which
                        // is not an activity.
                        ownerIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                        context.startActivity(ownerIntent);
                    } else {
                        uuid = JUID.fromString(bundleExtra.getString("timeTreeUuid"));
                    }
                    bundleExtra.getString("clickMode");
                    if (uuid.equals(SpecialUuids.uuidMinus2)) {
                        RoomTimeEntry running = settings.getEarliestActive();
                        if (running != null) {
                            stopTracking(context, ServiceLocator.ownerRepository().getTimerById(running.ownerId),
                                    Clock.now());
                        }
                    } else if (!uuid.equals(SpecialUuids.uuidMinus5) && !uuid.equals(SpecialUuids.uuidMinus1)) {
                        RoomTimeEntry running = settings.getEarliestActive();
                        // Nothing happens when the earliest running entry already belongs to this
                        // project.
                        if (running == null || !running.ownerId.equals(uuid)) {
                            Project owner = ServiceLocator.ownerRepository().getTimerById(uuid);
                            // When no project has this UUID, the running entry, if any, is stopped
                            // instead.
                            if (owner == null) {
                                if (running != null) {
                                    stopTracking(context, ServiceLocator.ownerRepository().getTimerById(running.ownerId),
                                            Clock.now());
                                }
                            } else {
                                startTracking(context, owner, Clock.now());
                            }
                        }
                    } else {
                        // Toggle: stop the running entry, or restart the last one
                        RoomTimeEntry running = settings.getEarliestActive();
                        if (running != null) {
                            stopTracking(context, ServiceLocator.ownerRepository().getTimerById(running.ownerId),
                                    Clock.now());
                        } else {
                            // When nothing is running, the owner of the entry returned by
                            // getLatestActive is started again.
                            RoomTimeEntry last = settings.getLatestActive();
                            if (last != null) {
                                startTracking(context, ServiceLocator.ownerRepository().getTimerById(last.ownerId),
                                        Clock.now());
                            }
                        }
                    }
                }
                return;
            }
            default: {
                // Any other kind records that the notification was deleted by hand and saves a
                // change timestamp.
                SettingsHelper.prefsEditor.putBoolean("notificationManuallyDeleted", true);
                SettingsHelper.saveChangeTimestamp();
                return;
            }
        }
    }

    @Override
    public final Object get() {
        // Each call makes a new single-thread executor, and the caller must shut it down.
        return Executors.newSingleThreadExecutor();
    }

    public final Object newInstance() {
        // Each call returns a new empty container. Kinds other than 7 to 10 get an insertion-ordered map.
        switch (kind) {
            // TreeSet, ConcurrentSkipListMap and TreeMap are built without a comparator, so their
            // elements or keys must be naturally Comparable.
            case 7:
                return new TreeSet<>();
            case 8:
                return new ArrayDeque<>();
            case 9:
                return new ConcurrentSkipListMap<>();
            case 10:
                return new TreeMap<>();
            default:
                return new LinkedHashMap<>();
        }
    }

    /**
     * Order is kept. The served Firebase components carry no name, so each is added unchanged.
     */
    public final List wrapComponents(ComponentRegistrar registrar) {
        ArrayList list = new ArrayList<>();
        // Fills a new list, so the caller can change it without touching the registrar's own list.
        for (Component<?> component : registrar.getComponents()) {
            list.add(component);
        }
        return list;
    }

    @Override
    public final Task<Boolean> then(Object result) {
        // Ignores the result and returns an already-completed task holding TRUE.
        return Tasks.forResult(Boolean.TRUE);
    }

    @Override
    public final String toString() {
        switch (kind) {
            case 5: {
                // Builds the Unicode escape of the matched character ','
                char[] escaped = new char[6];
                int i = 0;
                escaped[0] = '\\';
                escaped[1] = 'u';
                escaped[2] = '\0';
                escaped[3] = '\0';
                escaped[4] = '\0';
                escaped[5] = '\0';
                char c = ',';
                for (; i < 4; i++) {
                    escaped[5 - i] = "0123456789ABCDEF".charAt(c & 0xf);
                    c >>= 4;
                }
                String s = String.copyValueOf(escaped);
                int capacity = String.valueOf(s).length() + 18;
                return new StringBuilder(capacity).append("CharMatcher.is('").append(s).append("')").toString();
            }
            default:
                // Any other kind falls back to Object's class name and hash form.
                return super.toString();
        }
    }
}
