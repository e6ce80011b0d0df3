package unnamed;

import app.model3.RoomJiffyTime;
import app.model2.Project;
import app.model3.RoomTimeEntry;
import app.data.query.TimeEntryRepository;
import app.model3.Destination;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.BaseBundle;

import com.google.android.gms.common.api.Status;
import com.google.firebase.FirebaseApiNotAvailableException;
import com.google.firebase.FirebaseException;
import com.google.firebase.components.ComponentRegistrar;
import com.sybemex.jiffy.DialogOwnerActivity;
import com.sybemex.jiffy.JiffyReceiver;
import com.sybemex.jiffy.data.DevelopDatabase;
import com.sybemex.jiffy.mediate.JUID;
import com.sybemex.jiffy.mediate.States;

import java.time.Instant;
import java.time.ZoneId;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.UUID;
import java.util.concurrent.ConcurrentSkipListMap;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * The class serves several callback interfaces at once; kind selects which branch handle,
 * newInstance and toString take, and one instance per role is expected.
 */
public class TrackingHelper implements ReceiverAction, StatusErrorMapper, ValueSupplier, InstanceFactory,
        ResultContinuation, OpenHelperFactory, RegistrarProcessor {
    public final byte kind;

    public TrackingHelper(byte kind) {
        this.kind = kind;
    }

    /**
     * Null passes through as null, so an absent instant stays absent in storage.
     */
    public static Long toEpochMillis(Instant instant) {
        return instant != null ? instant.toEpochMilli() : null;
    }

    /**
     * Inverse of toEpochMillis; null maps back to null.
     */
    public static Instant toInstant(Long epochMillis) {
        return epochMillis != null ? Instant.ofEpochMilli(epochMillis) : null;
    }

    /**
     * Listeners are notified before the entry is saved. The new entry has only a start moment, in
     * the system default zone read at call time.
     */
    public static void startTracking(Context context, Project owner, long epochMillis) {
        TrackingNotifier.notifyTrackingChanged(context, owner, true);
        UUID treeId = owner.getUuid();
        RoomJiffyTime moment = new RoomJiffyTime(Instant.ofEpochMilli(epochMillis), ZoneId.systemDefault());
        RoomTimeEntry newEntry = new RoomTimeEntry(null, 0, null, moment, null, treeId, null, 799);
        TimeEntryRepository settings = ServiceLocator.timeEntryDao();
        settings.save(newEntry);

        Analytics.logEvent("Tracking", "Start", "Automation");
    }

    /**
     * The owner must have a running entry: the result of the lookup is dereferenced directly.
     */
    public static void stopTracking(Context context, Project owner, long epochMillis) {
        TrackingNotifier.notifyTrackingChanged(context, owner, false);
        TimeEntryRepository settings = ServiceLocator.timeEntryDao();
        RoomTimeEntry runningEntry = settings.getActiveEntryFor(owner);
        runningEntry = runningEntry.withStopMillis(epochMillis);
        TimeEntryRepository othSettings = ServiceLocator.timeEntryDao();
        othSettings.save(runningEntry);

        Analytics.logEvent("Tracking", "Stop", "Automation");
    }

    /**
     * Exact, case-sensitive match on the enum name. Null or an unknown name gives Unknown.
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
     * Only the exact name of States.deleted gives 2; anything else, null included, gives 1.
     */
    public static int stateFlag(String string) {
        if (States.deleted.name().equals(string)) {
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
     * Null stays null. A malformed zone id makes ZoneId.of throw.
     */
    public static ZoneId parseZone(String string) {
        return string != null ? ZoneId.of(string) : null;
    }

    /**
     * A null treeId throws NullPointerException.
     */
    public static String formatUuid(UUID treeId) {
        String string = treeId.toString();
        return string;
    }

    public final DevelopDatabase getDevelopDatabase(Context context) {
        DevelopDatabase instance = DevelopDatabase.instance;
        // Unlocked fast path; the value is checked again under the lock so that only one thread
        // builds the database.
        if (instance == null) {
            DevelopDatabase created;
            synchronized (this) {
                created = DevelopDatabase.instance;
                if (created == null) {
                    int attempt = 0;
                    while (true) {
                        int nextAttempt = attempt + 1;
                        // The loop allows a single attempt. After a failed build the file is
                        // deleted and this throws, and the original Throwable is not kept.
                        if (attempt >= 1) {
                            throw new RuntimeException("Could not create the database");
                        }
                        try {
                            // The development database is always recreated from scratch
                            context.deleteDatabase("dev-jiffy.db");
                            DatabaseBuilder builder = DatabaseBuilders.databaseBuilder(context, DevelopDatabase.class,
                                    "dev-jiffy.db");
                            int mode = DatabaseDefaults.mode;
                            // Main-thread queries are allowed on this database.
                            builder.allowMainThreadQueries = true;
                            DatabaseCallback callback = new DatabaseCallback(context, (byte) 0);
                            builder.callbacks.add(callback);
                            created = (DevelopDatabase) builder.build();
                        } catch (Throwable e) {
                            context.deleteDatabase("dev-jiffy.db");
                            attempt = nextAttempt;
                            continue;
                        }
                        DevelopDatabase.instance = created;
                        Executor executor = created.internalQueryExecutor;
                        if (executor == null) {
                            Checks.throwUninitialized("internalQueryExecutor");
                            throw null;
                        }
                        // The executor is stored and registered only after the instance is
                        // published.
                        DevelopDatabase.queryExecutor = executor;
                        ExecutorRegistry.register(executor);
                        break;
                    }
                }
            }
            return created;
        }
        return instance;
    }

    @Override
    public final OpenHelper create(OpenHelperConfig config) {
        return new FrameworkOpenHelper(config.context, config.name, config.callback, config.useNoBackupDirectory,
                config.allowDataLossOnRecovery);
    }

    @Override
    public final Exception toException(Status status) {
        int code = status.getStatusCode();
        String message = status.getStatusMessage();
        // Status code 8 maps to FirebaseException and every other code to
        // FirebaseApiNotAvailableException. A null message is replaced by the description of the
        // code.
        if (code == 8) {
            return new FirebaseException(message == null ? StatusCodeNames.describe(code) : message);
        }
        return new FirebaseApiNotAvailableException(message == null ? StatusCodeNames.describe(code) : message);
    }

    public Signature[] getSignatures(PackageManager manager, String packageName)
            throws PackageManager.NameNotFoundException {
        // 64 is PackageManager.GET_SIGNATURES, which makes signatures be filled in. Throws
        // NameNotFoundException if the package is not installed.
        return manager.getPackageInfo(packageName, 64).signatures;
    }

    @Override
    public final void handle(JiffyReceiver receiver, Context context, Intent intent) {
        // Kind 28 handles the plugin intent that starts and stops tracking; any other kind only
        // records that the notification was dismissed.
        switch (this.kind) {
            case 28: {
                TimeEntryRepository settings = ServiceLocator.timeEntryDao();
                BaseBundle bundleExtra = intent.getBundleExtra("com.twofortyfouram.locale.intent.extra.BUNDLE");
                // Without the bundle extra nothing happens.
                if (bundleExtra != null) {
                    long treeId = bundleExtra.getLong("timeTreeId");
                    Long boxedTreeId = treeId;
                    UUID uuid;
                    // getLong returns 0 when the key is missing, and only then is the uuid string
                    // used.
                    if (treeId != 0L) {
                        if (treeId < 0L) {
                            // A negative id becomes a UUID with zero high bits, e.g. -3 gives
                            // 00000000-0000-0000-ffff-fffffffffffd.
                            uuid = new UUID(0L, treeId);
                        } else {
                            DatabaseHandle database = Databases.main;
                            QueryArgs args = new QueryArgs((byte) 1);
                            args.bind("treeId", boxedTreeId, -5);
                            uuid = (UUID) ((QueryRunner) database.connection)
                                    .querySingle("Select uuidM, uuidL from jiffy_time_tree where treeId=:treeId",
                                            new UuidRowMapper(), args);
                        }
                        // Only the table lookup can yield null; an id with no row ends handling.
                        if (uuid == null) {
                            return;
                        }
                        Intent ownerIntent = new Intent(context, DialogOwnerActivity.class);
                        // NEW_TASK | MULTIPLE_TASK. NEW_TASK is required because a receiver
                        // context has no task to start the activity in.
                        ownerIntent.addFlags(402653184);
                        context.startActivity(ownerIntent);
                    } else {
                        uuid = JUID.fromString(bundleExtra.getString("timeTreeUuid"));
                    }
                    bundleExtra.getString("clickMode");
                    if (uuid.equals(SpecialTrees.STOP)) {
                        RoomTimeEntry running = settings.findRunning();
                        if (running != null) {
                            stopTracking(context, ServiceLocator.ownerRepository().findById(running.ownerId),
                                    TimeSource.nowMillis());
                        }
                    } else if (!uuid.equals(SpecialTrees.TOGGLE) && !uuid.equals(SpecialTrees.TOGGLE_LAST)) {
                        RoomTimeEntry running = settings.findRunning();
                        if (running == null || !running.ownerId.equals(uuid)) {
                            Project owner = ServiceLocator.ownerRepository().findById(uuid);
                            if (owner == null) {
                                if (running != null) {
                                    stopTracking(context, ServiceLocator.ownerRepository().findById(running.ownerId),
                                            TimeSource.nowMillis());
                                }
                            } else {
                                startTracking(context, owner, TimeSource.nowMillis());
                            }
                        }
                    } else {
                        // Toggle: stop the running entry, or restart the last one
                        RoomTimeEntry running = settings.findRunning();
                        if (running != null) {
                            stopTracking(context, ServiceLocator.ownerRepository().findById(running.ownerId),
                                    TimeSource.nowMillis());
                        } else {
                            // With nothing running, the most recent entry is restarted; if there
                            // is none, nothing happens.
                            RoomTimeEntry last = settings.getLatestActive();
                            if (last != null) {
                                startTracking(context, ServiceLocator.ownerRepository().findById(last.ownerId),
                                        TimeSource.nowMillis());
                            }
                        }
                    }
                }
                return;
            }
            default: {
                AppPreferences.editor.putBoolean("notificationManuallyDeleted", true);
                AppPreferences.apply();
                return;
            }
        }
    }

    @Override
    public final Object get() {
        // Every call creates a new single-thread executor; nothing is shared between calls.
        return new ExecutorWrapper(Executors.newSingleThreadExecutor(), (byte) 2);
    }

    @Override
    public final Object newInstance() {
        // Each call returns a new empty container. Kinds other than 7 to 10 get an OrderedTreeMap.
        switch (kind) {
            case 7:
                return new TreeSet<>();
            case 8:
                return new ArrayDeque<>();
            case 9:
                return new ConcurrentSkipListMap<>();
            case 10:
                return new TreeMap<>();
            default:
                return new OrderedTreeMap(true);
        }
    }

    /**
     * Order is kept. Unnamed components are added unchanged; named ones are rebuilt with
     * setBinding encoded as 1 or 0.
     */
    public final List wrapComponents(ComponentRegistrar registrar) {
        ArrayList list = new ArrayList<>();
        for (RegisteredComponent component : (List<RegisteredComponent>) registrar.getComponents()) {
            String name = component.name;
            if (name != null) {
                // Named components get a factory that wraps the original one
                NamedComponentFactory factory = new NamedComponentFactory(name, component, (byte) 0);
                component = new RegisteredComponent(name, component.providedTypes, component.dependencies,
                        component.instantiation, component.setBinding ? 1 : 0, factory, component.publishedEvents);
            }
            list.add(component);
        }
        return list;
    }

    @Override
    public final PendingResult onSuccess(Object result) {
        // The result is ignored; the continuation always completes with TRUE.
        return Results.of(Boolean.TRUE);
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
                // 18 is the fixed text, 16 chars for "CharMatcher.is('" plus 2 for "')". With the
                // 6-char escape the capacity is exactly 24.
                int capacity = String.valueOf(s).length() + 18;
                return new StringBuilder(capacity).append("CharMatcher.is('").append(s).append("')").toString();
            }
            default:
                return super.toString();
        }
    }
}
