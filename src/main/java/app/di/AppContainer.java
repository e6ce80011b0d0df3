/*
 * Process-wide holder for the databases, repositories and analytics. initialize must run first: it
 * opens both databases and builds the directly held repositories once, under a lock, and the plain
 * getters throw UninitializedPropertyAccessException until then. The other getters read lazies
 * whose UseCaseFactory builds the object. Most of those factories call these same getters, so they
 * also need initialize to have run.
 */
package app.di;

import android.content.Context;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.sybemex.jiffy.data.AppDatabase;
import com.sybemex.jiffy.data.DevelopDatabase;

import app.billing.BalanceAdjustmentRepository;
import app.billing.DayStartRepository;
import app.billing.DismissedRepository;
import app.billing.PreferenceStore;
import app.billing.PurchaseRepository;
import app.billing.SummaryCacheRepository;
import app.billing.WorkTimeAdjustmentRepository;
import app.billing.WorkTimeService;

import app.data.adjustment.PurchaseDao;

import app.data.query.TimeEntryCache;
import app.data.query.TimeEntryRepository;
import app.data.query.TimerOwnerRepo;

import app.ui2.DatabaseHolder;

import java.util.LinkedHashMap;

import core.types.SynchronizedLazy;

import kotlin.jvm.internal.Intrinsics;

public final class AppContainer {
    /**
     * Volatile so that the unlocked check in initialize, once it sees true, also sees every field
     * assigned before the flag was set.
     */
    public static volatile boolean initialized;

    public static final LinkedHashMap cache;

    public static TimeEntryRepository timeEntryRepo;

    public static AppDatabase database;
    public static DevelopDatabase devDatabase;

    /**
     * The factory passed in the static block, not the field name, decides what each lazy holds;
     * the getters' casts match those factories.
     */
    public static final SynchronizedLazy timeEntryLazy;
    public static final SynchronizedLazy timeEntryViewModelLazy;
    public static final SynchronizedLazy pairLazy;
    public static final SynchronizedLazy archiveLazy;
    public static final SynchronizedLazy summaryLazy;
    public static final SynchronizedLazy settingsLazy;
    public static final SynchronizedLazy fallbackLazy;
    public static final SynchronizedLazy settingsViewModelLazy;
    public static final SynchronizedLazy exportLazy;
    public static final SynchronizedLazy calendarLazy;

    public static FirebaseAnalytics firebaseAnalytics;
    public static DatabaseHolder resourceProvider;
    public static PurchaseRepository purchaseRepo;
    public static app.ui2.EntryLocationProvider entryLocationInstance;

    static {
        LinkedHashMap map = new LinkedHashMap();
        cache = map;
        // For example, timeEntryViewModelLazy uses EXPORT_FACTORY (id 6, a SummaryCacheRepository)
        // and exportLazy uses VIEW_MODEL_FACTORY (id 5, a PreferenceStore).
        SynchronizedLazy lazy = new SynchronizedLazy(UseCaseFactory.TIME_ENTRY_FACTORY);
        timeEntryLazy = lazy;
        lazy = new SynchronizedLazy(UseCaseFactory.EXPORT_FACTORY);
        timeEntryViewModelLazy = lazy;
        lazy = new SynchronizedLazy(UseCaseFactory.PAIR_FACTORY);
        pairLazy = lazy;
        lazy = new SynchronizedLazy(UseCaseFactory.ARCHIVE_FACTORY);
        archiveLazy = lazy;
        lazy = new SynchronizedLazy(UseCaseFactory.SUMMARY_FACTORY);
        summaryLazy = lazy;
        lazy = new SynchronizedLazy(UseCaseFactory.SETTINGS_FACTORY);
        settingsLazy = lazy;
        lazy = new SynchronizedLazy(UseCaseFactory.FALLBACK_FACTORY);
        fallbackLazy = lazy;
        lazy = new SynchronizedLazy(UseCaseFactory.SETTINGS_VIEW_MODEL_FACTORY);
        settingsViewModelLazy = lazy;
        lazy = new SynchronizedLazy(UseCaseFactory.VIEW_MODEL_FACTORY);
        exportLazy = lazy;
        lazy = new SynchronizedLazy(UseCaseFactory.CALENDAR_FACTORY);
        calendarLazy = lazy;
    }

    public static final AppContainer INSTANCE = new AppContainer();

    public final void initialize(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Fast path that skips the lock once setup has completed.
        if (initialized) {
            return;
        }
        // Locks on the receiver, so this guard covers concurrent calls only when they share one
        // instance, such as INSTANCE. The second check stops a thread that waited for the lock
        // from building everything again.
        synchronized (this) {
            if (!initialized) {
                // Every object built here gets the application context, not the caller's context.
                Context appCtx = context.getApplicationContext();
                // database must be assigned before getDatabase is called below, or that getter
                // would throw.
                database = AppDatabase.provider.getAppDatabase(appCtx);
                devDatabase = DevelopDatabase.getDevelopDatabase(appCtx);
                Intrinsics.checkNotNullExpressionValue(appCtx, "appCtx");
                resourceProvider = new DatabaseHolder(appCtx);
                entryLocationInstance = new app.ui2.EntryLocationProvider(appCtx);
                PurchaseDao purchaseDao = getDatabase().getPurchaseDao();
                purchaseRepo = new PurchaseRepository(appCtx, purchaseDao);
                timeEntryRepo = new TimeEntryRepository(getDatabase().getTimeEntryDao());
                FirebaseAnalytics instance = FirebaseAnalytics.getInstance(appCtx);
                Intrinsics.checkNotNullExpressionValue(instance, "getInstance(appCtx)");
                firebaseAnalytics = instance;
                appCtx.getSharedPreferences("GenericInfo", 0);
                // Set last: if any step above throws, the flag stays false and the next call runs
                // setup again.
                initialized = true;
            }
        }
    }

    public static PreferenceStore getExport() {
        return (PreferenceStore) exportLazy.getValue();
    }

    public static PurchaseRepository getPurchaseRepo() {
        PurchaseRepository repo = purchaseRepo;
        if (repo == null) {
            // Reached when this getter is called before initialize; the same holds for the getters
            // below.
            Intrinsics.throwUninitializedPropertyAccessException("purchaseRepoInstance");
            throw null;
        }
        return repo;
    }

    public static AppDatabase getDatabase() {
        AppDatabase db = database;
        if (db == null) {
            Intrinsics.throwUninitializedPropertyAccessException("db");
            throw null;
        }
        return db;
    }

    public static DevelopDatabase getDevDatabase() {
        DevelopDatabase devDb = devDatabase;
        if (devDb == null) {
            Intrinsics.throwUninitializedPropertyAccessException("devDb");
            throw null;
        }
        return devDb;
    }

    public static TimeEntryRepository getTimeEntryRepo() {
        TimeEntryRepository repo = timeEntryRepo;
        if (repo == null) {
            Intrinsics.throwUninitializedPropertyAccessException("timeEntryRepoInstance");
            throw null;
        }
        return repo;
    }

    /**
     * Yields the id 6 product, a SummaryCacheRepository built with the id 0 absence repository.
     */
    public static SummaryCacheRepository getTimeEntryViewModel() {
        return (SummaryCacheRepository) timeEntryViewModelLazy.getValue();
    }

    public static WorkTimeAdjustmentRepository getArchive() {
        return (WorkTimeAdjustmentRepository) archiveLazy.getValue();
    }

    public static BalanceAdjustmentRepository getSummary() {
        return (BalanceAdjustmentRepository) summaryLazy.getValue();
    }

    /**
     * Yields the id 4 WorkTimeService, which wraps the repository returned by getArchive.
     */
    public static WorkTimeService getSettings() {
        return (WorkTimeService) settingsLazy.getValue();
    }

    public static TimeEntryCache getFallback() {
        return (TimeEntryCache) fallbackLazy.getValue();
    }

    public static TimerOwnerRepo getSettingsViewModel() {
        return (TimerOwnerRepo) settingsViewModelLazy.getValue();
    }

    /**
     * Same result as getSettingsViewModel.
     */
    public static TimerOwnerRepo settingsViewModel() {
        return getSettingsViewModel();
    }

    /** Waits until the time tree has been loaded. */
    public static void ensureLoaded() {
        getSettingsViewModel().ensureLoaded();
    }

    public static DismissedRepository getCalendar() {
        return (DismissedRepository) calendarLazy.getValue();
    }

    public static DayStartRepository getTimeEntry() {
        return (DayStartRepository) timeEntryLazy.getValue();
    }

    public static FirebaseAnalytics getFirebaseAnalytics() {
        FirebaseAnalytics analytics = firebaseAnalytics;
        if (analytics == null) {
            Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
            throw null;
        }
        return analytics;
    }
}
