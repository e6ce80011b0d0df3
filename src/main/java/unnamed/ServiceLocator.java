/*
 * Gives the app one static entry point to its shared services. initialize stores the application
 * context and starts AppContainer; after that, each accessor asks the container for its object.
 * Most accessors are aliases that call one primary accessor per group, so every name in a group
 * returns whatever that primary returns. analytics() needs appContext, which only
 * initialize(Context) sets.
 */
package unnamed;

import android.content.Context;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.sybemex.jiffy.data.AppDatabase;

import app.billing.BalanceAdjustmentRepository;
import app.billing.DayStartRepository;
import app.billing.DismissedRepository;
import app.billing.PreferenceStore;
import app.billing.PurchaseRepository;
import app.billing.SummaryCacheRepository;
import app.billing.WorkTimeAdjustmentRepository;
import app.billing.WorkTimeService;
import app.data.query.TimeEntryCache;
import app.data.query.TimeEntryRepository;
import app.data.query.TimerOwnerRepo;
import app.di.AppContainer;

import core.types.SynchronizedLazy;

import java.util.Map;

/**
 * App-wide services, set up once by initialize when the application starts. Every accessor hands
 * on to the single instance that app.di.AppContainer holds; the several names of one service
 * return that same instance.
 */
public final class ServiceLocator {
    /**
     * instance and INSTANCE are one object, the one the initialize methods are called on.
     */
    public static final ServiceLocator instance = new ServiceLocator();
    public static final ServiceLocator INSTANCE = instance;

    /** The application context, set by initialize. */
    public static Context appContext;

    /** The absence repository, built on first getValue. */
    public static final SynchronizedLazy absenceRepo = AppContainer.pairLazy;

    /** Objects handed from one screen to the next, keyed by name. */
    public static final Map adjustments = AppContainer.cache;

    /**
     * Private, so these two fields hold the only instance.
     */
    private ServiceLocator() {
    }

    public final void initialize(Context context) {
        // Stores the application context rather than the caller's, so an Activity passed in is not
        // kept alive by this static field.
        appContext = context.getApplicationContext();
        AppContainer.INSTANCE.initialize(appContext);
    }

    public final void initialize() {
        // Reruns container setup with the saved context; before initialize(Context) has run,
        // appContext is still null and the container receives that null.
        AppContainer.INSTANCE.initialize(appContext);
    }

    public static FirebaseAnalytics analytics() {
        // Looks the instance up on every call instead of caching it, using whatever appContext
        // holds at that moment.
        return FirebaseAnalytics.getInstance(appContext);
    }

    public static FirebaseAnalytics getAnalytics() {
        return analytics();
    }

    /** Projects, customers and tasks: the owner tree. */
    /** Makes sure the app container has loaded its data. */
    public static void populate() {
        // Only forwards the request to AppContainer; this class does not track whether loading
        // already ran.
        AppContainer.ensureLoaded();
    }

    public static TimerOwnerRepo projects() {
        // Primary of the TimerOwnerRepo group: all twenty aliases below end here, so changing this
        // one call changes what every one of them returns.
        return AppContainer.getSettingsViewModel();
    }

    public static TimerOwnerRepo getTaskTree() {
        return projects();
    }

    public static TimerOwnerRepo getProjectRepository() {
        return projects();
    }

    /**
     * Despite its name, returns the same TimerOwnerRepo as projects().
     */
    public static TimerOwnerRepo calendar() {
        return projects();
    }

    public static TimerOwnerRepo projectStore() {
        return projects();
    }

    public static TimerOwnerRepo getProjectStore() {
        return projects();
    }

    public static TimerOwnerRepo getOwnerStore() {
        return projects();
    }

    public static TimerOwnerRepo owners() {
        return projects();
    }

    public static TimerOwnerRepo ownerRepository() {
        return projects();
    }

    public static TimerOwnerRepo timeOwnerRepository() {
        return projects();
    }

    public static TimerOwnerRepo getRepository() {
        return projects();
    }

    public static TimerOwnerRepo repository() {
        return projects();
    }

    public static TimerOwnerRepo taskTree() {
        return projects();
    }

    public static TimerOwnerRepo timeTree() {
        return projects();
    }

    public static TimerOwnerRepo projectRepo() {
        return projects();
    }

    public static TimerOwnerRepo getProjectTree() {
        return projects();
    }

    public static TimerOwnerRepo getDatabaseQueries() {
        return projects();
    }

    public static TimerOwnerRepo get() {
        return projects();
    }

    /**
     * Also returns the TimerOwnerRepo from projects(), not a separate tag store.
     */
    public static TimerOwnerRepo tags() {
        return projects();
    }

    public static TimerOwnerRepo getDataService() {
        return projects();
    }

    public static TimerOwnerRepo getAppState() {
        return projects();
    }

    /** Time entries. */
    public static TimeEntryRepository entries() {
        // Primary of the TimeEntryRepository group; the thirteen aliases below call it.
        return AppContainer.getTimeEntryRepo();
    }

    /**
     * settings(), getSettingsRepo() and settingsRepo() return the time entry repository; the
     * preference store comes from getPreferenceRepository().
     */
    public static TimeEntryRepository settings() {
        return entries();
    }

    public static TimeEntryRepository getSettingsRepo() {
        return entries();
    }

    public static TimeEntryRepository settingsRepo() {
        return entries();
    }

    public static TimeEntryRepository timeEntries() {
        return entries();
    }

    public static TimeEntryRepository getTimeEntries() {
        return entries();
    }

    public static TimeEntryRepository getTimeEntryRepository() {
        return entries();
    }

    public static TimeEntryRepository getEntryRepository() {
        return entries();
    }

    public static TimeEntryRepository getEntryStore() {
        return entries();
    }

    public static TimeEntryRepository entryStore() {
        return entries();
    }

    public static TimeEntryRepository entryRepo() {
        return entries();
    }

    public static TimeEntryRepository timeEntryDao() {
        return entries();
    }

    public static TimeEntryRepository tracker() {
        return entries();
    }

    public static TimeEntryRepository timeController() {
        return entries();
    }

    /** Preferences. */
    public static PreferenceStore getPreferenceRepository() {
        // Primary of the PreferenceStore group; the six aliases below call it.
        return AppContainer.getExport();
    }

    public static PreferenceStore preferences() {
        return getPreferenceRepository();
    }

    public static PreferenceStore preferenceStore() {
        return getPreferenceRepository();
    }

    public static PreferenceStore preferenceRepo() {
        return getPreferenceRepository();
    }

    public static PreferenceStore getPreferences() {
        return getPreferenceRepository();
    }

    public static PreferenceStore getSettings() {
        return getPreferenceRepository();
    }

    public static PreferenceStore getSettingsSource() {
        return getPreferenceRepository();
    }

    /** Work days of the week. */
    public static TimeEntryCache workTimes() {
        // Primary of the TimeEntryCache group, called by the four aliases below.
        return AppContainer.getFallback();
    }

    public static TimeEntryCache workTimeDao() {
        return workTimes();
    }

    public static TimeEntryCache workInfos() {
        return workTimes();
    }

    public static TimeEntryCache getWorkWeekState() {
        return workTimes();
    }

    public static TimeEntryCache getWorkInfoSource() {
        return workTimes();
    }

    /** Dismissed hints. */
    public static DismissedRepository adjustments() {
        // This method shares its name with the adjustments field: the method gives the
        // DismissedRepository, the field gives the shared map.
        return AppContainer.getCalendar();
    }

    /** Daily sums and running balances. */
    public static SummaryCacheRepository totals() {
        // Primary of the SummaryCacheRepository group, called by the five aliases below.
        return AppContainer.getTimeEntryViewModel();
    }

    public static SummaryCacheRepository getSumCacheRepo() {
        return totals();
    }

    public static SummaryCacheRepository sumCache() {
        return totals();
    }

    public static SummaryCacheRepository daySums() {
        return totals();
    }

    public static SummaryCacheRepository balances() {
        return totals();
    }

    public static SummaryCacheRepository dayStatusStore() {
        return totals();
    }

    /** Balance adjustments. */
    public static BalanceAdjustmentRepository getAdjustmentRepository() {
        // Primary of the BalanceAdjustmentRepository group; getAdjustmentHolder and
        // provideAdjustmentRepo call it.
        return AppContainer.getSummary();
    }

    public static BalanceAdjustmentRepository getAdjustmentHolder() {
        return getAdjustmentRepository();
    }

    public static BalanceAdjustmentRepository provideAdjustmentRepo() {
        return getAdjustmentRepository();
    }

    public static WorkTimeAdjustmentRepository getWorkTimeAdjustmentHolder() {
        // A different repository type from the balance adjustments above, fetched from the
        // container directly rather than through an alias.
        return AppContainer.getArchive();
    }

    /** Expected work time per day. */
    public static WorkTimeService schedule() {
        // Primary of the WorkTimeService group; getScheduleRepository and workTimeEditor call it.
        return AppContainer.getSettings();
    }

    public static WorkTimeService getScheduleRepository() {
        return schedule();
    }

    public static WorkTimeService workTimeEditor() {
        return schedule();
    }

    /** The day on which tracking started. */
    public static DayStartRepository provideEntryStore() {
        // dayStore() is its one alias.
        return AppContainer.getTimeEntry();
    }

    public static DayStartRepository dayStore() {
        return provideEntryStore();
    }

    public static PurchaseRepository purchases() {
        // getPurchasedRepo and appScope both call this, so all three names return the same
        // PurchaseRepository.
        return AppContainer.getPurchaseRepo();
    }

    public static PurchaseRepository getPurchasedRepo() {
        return purchases();
    }

    /** The purchase flow runs in the purchase repository's own scope. */
    public static PurchaseRepository appScope() {
        return purchases();
    }

    public static AppDatabase database() {
        // getDaoHolder is its one alias; both give the container's database.
        return AppContainer.getDatabase();
    }

    public static AppDatabase getDaoHolder() {
        return database();
    }
}
