package unnamed;

import app.ui2.TimeReportOpenHelper;

import app.billing.WidgetStyleRegistry;
import app.db.DatabaseConnection;
import app.model2.DataQueries;
import app.ui2.PreferenceRepository;
import app.widget.WidgetState;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.util.SparseArray;

import androidx.work.Constraints;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import com.sybemex.jiffy.AutoBackupWorker;
import com.sybemex.jiffy.JiffyApp;
import com.sybemex.jiffy.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;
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
    public static DatabaseConnection dao;
    /**
     * Widget card styles keyed by widget id. Entries are added by getWidgetCardStyle and never
     * removed here.
     */
    public static final SparseArray<WidgetState> styleCache = new SparseArray<>();
    public static WidgetStyleRegistry styleSet;

    /**
     * Returns the cached card style of a widget, loading it from the preferences the first time.
     */
    public static WidgetState getWidgetCardStyle(int widgetId) {
        final SparseArray<WidgetState> styleCache1 = styleCache;
        // A cached entry is returned as is, so a later change to the stored style name is not read
        // again while the entry exists.
        WidgetState result = styleCache1.get(widgetId);
        if (result == null) {
            result = new WidgetState();
            result.mode = null;
            // Each widget gets its own empty group map; maps are not shared between widgets.
            result.expandedGroups = new HashMap<>();
            // The preference key is the prefix plus the widget id, e.g. widget 42 reads
            // "widget_card_style_42".
            String styleName = AppPreferences.preferences.getString(WIDGET_STYLE_KEY + widgetId, "");
            result.settings = getWidgetStyleSet().getStyle(styleName);
            styleCache1.put(widgetId, result);
        }
        return result;
    }

    public static JiffyApp app;

    /**
     * app must be assigned before any call. Otherwise throwUninitialized is called, and "throw null" raises a
     * NullPointerException if that call returns.
     */
    public static JiffyApp getApp() {
        final JiffyApp app1 = app;
        if (app1 == null) {
            ColumnListUtil.throwUninitialized("app");
            throw null;
        } else return app1;
    }

    /**
     * Builds the style set on the first call and reuses it after that. styleNames keeps the order
     * the styles are added in.
     */
    public static WidgetStyleRegistry getWidgetStyleSet() {
        WidgetStyleRegistry styleSet1 = styleSet;
        if (styleSet1 == null){
            styleSet1 = new WidgetStyleRegistry(getApp());
            styleSet = styleSet1;
        }
        return styleSet1;
    }

    /**
     * Opens the database, sets up the data access objects and starts a background job.
     */
    public static void initDatabase() {
        TimeReportOpenHelper databaseHelper = new TimeReportOpenHelper(getApp());
        SQLiteDatabase wd = databaseHelper.getWritableDatabase();
        // database and dao must be set before the preference repository is built from them.
        DatabaseHolder.database = wd;

        DatabaseHolder.dao = new DatabaseConnection(wd);

        PreferenceRepository database = new PreferenceRepository(dao, wd);
        database.loadUserId();
        // Must be assigned before loadPreferences below, which is called through this field.
        JiffyDao.database = database;
        DataQueries.database = database;

        // Loads the full time tree in the background into the owner tree.
        ServiceLocator.getTaskTree().reload();
        // Runs on the calling thread while the tree load may still be running on the pool.
        JiffyDao.cache = JiffyDao.database.loadPreferences();
        DataQueries.cache = JiffyDao.cache;
    }

    /**
     * Opens the database again after it was closed, for example to copy its files.
     */
    public static void reopen() {
        initDatabase();
    }

    /**
     * Sets up if necessary the automatic backup for the current service
     *
     * @param context context used for looking up the backup service
     */
    public static void setupAutoBackup(final Context context, final boolean replace) {
        final BackupManagerBase backupManager = BackupManagerFactory.create(context.getApplicationContext());
        final WorkManager workmanager = WorkManager.getInstance();
        // throwIllegalState is expected to throw. The return is reached only if it does not.
        if (workmanager == null) {
            throw new IllegalStateException("WorkManager is not initialized properly.  The most likely cause is that you disabled WorkManagerInitializer in your manifest but forgot to call WorkManager#initialize in your Application#onCreate or a ContentProvider.");
        }
        // With a NullBackupManager, all work is cancelled and no backup request is built.
        if (backupManager instanceof NullBackupManager) {
            IndexLogger.log("autobackup", "NullProvider, do not setup/remove autobackup");
            workmanager.cancelAllWork();
            return;
        }

        IndexLogger.log("autobackup", "Setting up autobackup for " + BackupManagerFactory.describe(backupManager) + " force:" + replace);

        // A second manager is created from the unwrapped context. Only its type is checked.
        final boolean useHigherThresholds = BackupManagerFactory.create(context) instanceof BackupStorageImpl;
        // One day in milliseconds: 24 * 60 * 60 * 1000 = 86,400,000.
        final long period = 1L * 24 * 60 * 60 * 1000;
        // The flex interval equals the period, so the backup may run at any time in each day.
        final PeriodicWorkRequest.Builder builder = new PeriodicWorkRequest.Builder(AutoBackupWorker.class, period, TimeUnit.MILLISECONDS, period, TimeUnit.MILLISECONDS);
        // A local backup needs no network and no charger; the others wait for a non-roaming
        // network and a charging device. Both wait for the device to be idle.
        final Constraints constraints = new Constraints.Builder()
                .setRequiredNetworkType(useHigherThresholds ? NetworkType.NOT_REQUIRED : NetworkType.NOT_ROAMING)
                .setRequiresCharging(!useHigherThresholds)
                .setRequiresDeviceIdle(true)
                .build();
        builder.setConstraints(constraints);
        builder.addTag("backup");
        builder.addTag("daily");
        final PeriodicWorkRequest request = builder.build();

        // replace updates an existing "autobackup" schedule; otherwise an existing one is kept.
        workmanager.enqueueUniquePeriodicWork("autobackup", replace ? ExistingPeriodicWorkPolicy.UPDATE : ExistingPeriodicWorkPolicy.KEEP, request);
    }
}
