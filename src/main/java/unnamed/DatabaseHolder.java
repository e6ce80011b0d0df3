package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.util.SparseArray;

import com.sybemex.jiffy.AutoBackupWorker;
import com.sybemex.jiffy.JiffyApp;
import com.sybemex.jiffy.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Keeps static references to the application, the database and the widget card styles.
 */
public abstract class DatabaseHolder {
    /** Key used to determine the style stored in preferences for the widget */
    private static final String WIDGET_STYLE_KEY = "widget_card_style_";

    /**
     * Set by initDatabase; read by code that runs after it.
     */
    public static SQLiteDatabase database;
    public static MultiBehaviorAdapter dao;
    /**
     * Widget card styles keyed by widget id. Entries are added by getWidgetCardStyle and never
     * removed here.
     */
    public static final SparseArray<WidgetCardStyle> styleCache = new SparseArray<>();
    public static ChartModel styleSet;

    /**
     * Returns the cached card style of a widget, loading it from the preferences the first time.
     */
    public static WidgetCardStyle getWidgetCardStyle(int widgetId) {
        final SparseArray<WidgetCardStyle> styleCache1 = styleCache;
        // A cached entry is returned as is, so a later change to the stored style name is not read
        // again while the entry exists.
        WidgetCardStyle result = styleCache1.get(widgetId);
        if (result == null) {
            result = new WidgetCardStyle();
            result.overrideStyle = null;
            // Each widget gets its own empty resource map; maps are not shared between widgets.
            result.resourceMap = new HashMap<>();
            // The preference key is the prefix plus the widget id, e.g. widget 42 reads
            // "widget_card_style_42".
            String styleName = AppPreferences.prefs.getString(WIDGET_STYLE_KEY + widgetId, "");
            result.cardStyle = getWidgetStyleSet().getStyle(styleName);
            styleCache1.put(widgetId, result);
        }
        return result;
    }

    public static JiffyApp app;

    /**
     * app must be assigned before any call. Otherwise i01.O is called, and "throw null" raises a
     * NullPointerException if that call returns.
     */
    public static JiffyApp getApp() {
        final JiffyApp app1 = app;
        if (app1 == null) {
            i01.O("app");
            throw null;
        } else return app1;
    }

    /**
     * Builds the style set on the first call and reuses it after that. styleNames keeps the order
     * the styles are added in.
     */
    public static ChartModel getWidgetStyleSet() {
        ChartModel styleSet1 = styleSet;
        if (styleSet1 == null){
            final JiffyApp app1 = getApp();
            styleSet1 = new ChartModel();
            styleSet1.styleNames = new ArrayList<>();
            styleSet1.stylesByName = new LinkedHashMap<>();

            final CardStyle normal = new CardStyle("Normal", 1.0f, 0x88FFFFFF,  R.color.card_background_light, R.drawable.widget_divider_dark, R.drawable.widget_card_light_round_bottom, R.drawable.widget_card_light, oz.a(app1, R.color.black), oz.a(app1, R.color.black));
            styleSet1.styleNames.add("Normal");
            styleSet1.stylesByName.put("Normal", normal);

            final CardStyle transparentLight = new CardStyle("Transparent Light", 0.7f, 0x88FFFFFF,  R.color.card_background_light_transparent, R.drawable.widget_divider_dark, R.drawable.widget_card_lighttransp_round_bottom, R.drawable.widget_card_lighttransp, oz.a(app1, R.color.black), oz.a(app1, R.color.black));
            styleSet1.styleNames.add("Transparent Light");
            styleSet1.stylesByName.put("Transparent Light", transparentLight);

            final CardStyle dark = new CardStyle("Dark", 1.0f, 0x88000000,  R.color.card_background_dark, R.drawable.widget_divider_light, R.drawable.widget_card_dark_round_bottom, R.drawable.widget_card_dark, oz.a(app1, R.color.white), oz.a(app1, R.color.white));
            styleSet1.styleNames.add("Dark");
            styleSet1.stylesByName.put("Dark", dark);
            // "Transparent Dark" resolves to the same object as "Dark" but is not added to
            // styleNames. A stored name of that value still finds a style.
            styleSet1.stylesByName.put("Transparent Dark", dark);

            final CardStyle transparentDark = new CardStyle("Transparent Black", 0.7f, 0x88000000,  R.color.card_background_black_transparent, R.drawable.widget_divider_light, R.drawable.widget_card_darktransp_round_bottom, R.drawable.widget_card_darktransp, oz.a(app1, R.color.white), oz.a(app1, R.color.white));
            styleSet1.styleNames.add("Transparent Black");
            styleSet1.stylesByName.put("Transparent Black", transparentDark);

            final CardStyle pitchBlack = new CardStyle("Black", 1.0f, 0x88000000,  R.color.card_background_black, R.drawable.widget_divider_light, R.drawable.widget_card_black_round_bottom, R.drawable.widget_card_black, oz.a(app1, R.color.white), oz.a(app1, R.color.white));
            styleSet1.styleNames.add("Black");
            styleSet1.stylesByName.put("Black", pitchBlack);

            // The field is assigned only after every style has been added.
            styleSet = styleSet1;
        }
        return styleSet1;
    }

    /**
     * Opens the database, sets up the data access objects and starts a background job.
     */
    public static void initDatabase() {
        TimeReportDatabase databaseHelper = new TimeReportDatabase(getApp());
        SQLiteDatabase wd = databaseHelper.getWritableDatabase();
        // database and dao must be set before RuntimeContext is built from them.
        DatabaseHolder.database = wd;

        DatabaseHolder.dao = new MultiBehaviorAdapter(wd);

        RuntimeContext database = new RuntimeContext(dao, wd);
        database.initialize();
        // Must be assigned before loadState below, which is called through this field.
        JiffyDao.database = database;

        final TaskTree taskTree = ServiceLocator.getTaskTree();
        final BackgroundJob job = new QueuedJob(new CrashlyticsComponent((byte) 19));
        final UserCache callback = new UserCache(taskTree, (byte) 26);
        // The job's own lock guards attaching the callback and queueing the job
        final ReentrantLock lock = job.lock;
        // The callback is attached under the job's lock before the job is handed to the executor,
        // so it is already set when the job starts.
        lock.lock();
        try {
            job.callback = callback;
            job.checkCompletion();
        } finally {
            lock.unlock();
        }
        lock.lock();
        try {
            AsyncTask.THREAD_POOL_EXECUTOR.execute(job);
        } finally {
            lock.unlock();
        }
        // Runs on the calling thread while the queued job may still be running on the pool.
        JiffyDao.state = JiffyDao.database.loadState();
    }

    /**
     * Sets up if necessary the automatic backup for the current service
     *
     * @param context context used for looking up the backup service
     */
    public static void setupAutoBackup(final Context context, final boolean replace) {
        final BackupManagerBase backupManager = BackupManagerFactory.create(context.getApplicationContext());
        final w43 workmanager = w43.c();
        // throwIllegalState is expected to throw. The return is reached only if it does not.
        if (workmanager == null) {
            CrashlyticsComponent.throwIllegalState("WorkManager is not initialized properly.  The most likely cause is that you disabled WorkManagerInitializer in your manifest but forgot to call WorkManager#initialize in your Application#onCreate or a ContentProvider.");
            return;
        }
        // With a NullBackupManager, workmanager.a() is called and no backup request is built.
        if (backupManager instanceof NullBackupManager) {
            IndexLogger.log("autobackup", "NullProvider, do not setup/remove autobackup");
            workmanager.a();
            return;
        }

        IndexLogger.log("autobackup", "Setting up autobackup for " + BackupManagerFactory.describe(backupManager) + " force:" + replace);

        // A second manager is created from the unwrapped context. Only its type is checked.
        final boolean useHigherThresholds = BackupManagerFactory.create(context) instanceof LocalBackupManager;
        // One day in milliseconds: 24 * 60 * 60 * 1000 = 86,400,000.
        final long period = 1L * 24 * 60 * 60 * 1000;
        final sc2 builder = new ro1(AutoBackupWorker.class, (byte) 1);
        final Set<String> tags = (LinkedHashSet<String>) builder.c;
        final f53 workSpec = (f53) builder.b;
        workSpec.h = period;
        workSpec.i = a50.e(period, 300000L, period);
        final ty constraints = new ty(useHigherThresholds ? 1 : 4, !useHigherThresholds, true, false, false, -1L, -1L, ut.J0(new LinkedHashSet<>()));
        ((f53) builder.b).j = constraints;
        tags.add("backup");
        tags.add("daily");
        final or1 request = (or1) builder.b();

        // Existing-work policy codes handed to the work manager
        int policy;
        // replace selects code 3, which takes the first branch below. Otherwise code 2 is used.
        if (replace)
            policy = 3;
        else
            policy = 2;

        final w43 imp2 = workmanager;
        final or1 workRequest = request;
        // Only code 3 builds a WorkLauncher. Code 2 hands the request to p43 under the name
        // "autobackup".
        if (policy == 3) {
            final ClientConfig ret2 = new ClientConfig((byte) 1);
            final WorkLauncher event = new WorkLauncher(workRequest, imp2, ret2, (byte) 1);
            ((pb) imp2.d.m).execute(new n80(imp2, ret2, event, workRequest, (byte) 1));
        } else
            new p43(imp2, "autobackup", policy == 2 ? 2 : 1, Collections.singletonList(workRequest), 0).a();
    }
}
