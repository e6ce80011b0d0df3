/*
 * Keeps process-wide static state: the JiffyApp, its SQLite database and connection, a widget
 * style registry built on first use and a per-widget state cache. initDatabase reads getApp, so
 * app must be assigned first. It opens the database, installs the preference repository in
 * DataQueries and JiffyDao, starts a task queue and finally caches the stored preferences in
 * DataQueries.cache.
 */
package app.ui2;

import android.database.sqlite.SQLiteDatabase;
import android.util.SparseArray;

import android.preference.PreferenceManager;

import com.sybemex.jiffy.JiffyApp;

import api.client.SettingsHelper;

import actions.SwitchedFactory;

import app.analytics.TaskRunnable;
import app.billing.WidgetStyleRegistry;
import app.db.DatabaseConnection;
import app.model2.DataQueries;
import app.jiffy.util.JiffyUtils;
import app.prefs.PreferenceUtils;
import app.data.query.TimerOwnerRepo;
import tasks.TaskQueue;
import tasks.TaskQueueImpl;
import app.widget.WidgetState;

import static app.di.AppContainer.getSettingsViewModel;

import java.util.HashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.locks.ReentrantLock;

public abstract class AppContainer {
    public static JiffyApp app = null;
    public static SQLiteDatabase database = null;
    public static WidgetStyleRegistry widgetStyles = null;
    public static DatabaseConnection connection;

    /**
     * Cache of WidgetState keyed by widget id, filled on first request by getWidgetState.
     */
    public static final SparseArray widgetStates = new SparseArray();

    public static JiffyApp getApp() {
        JiffyApp jiffyApp = app;

        // When app was never set the call throws, so getApp never returns null.
        if (jiffyApp == null) {
            ld.j_2.J("app");
            throw null;
        }

        return jiffyApp;
    }

    public static WidgetState getWidgetState(int key) {
        SparseArray arr = widgetStates;
        Object obj = arr.get(key);
        WidgetState state = (WidgetState) obj;

        // The first request for a key builds its state with no mode, no expanded groups and
        // settings looked up from the style name saved under widget_card_style_<key>, e.g. key 7
        // reads widget_card_style_7; later calls return the same cached object.
        if (state == null) {
            state = new WidgetState();
            state.mode = null;
            state.expandedGroups = new HashMap();
            String key0 = "widget_card_style_" + key;
            state.settings = AppContainer.getWidgetStyles().getStyle(SettingsHelper.prefs.getString(key0, ""));
            arr.put(key, state);
        }

        return state;
    }

    public static WidgetStyleRegistry getWidgetStyles() {
        WidgetStyleRegistry registry = widgetStyles;
        // Built once from the app on first use, so app must already be set.
        if (registry == null) {
            widgetStyles = new WidgetStyleRegistry(AppContainer.getApp());
        }
        WidgetStyleRegistry instance = widgetStyles;
        ld.j_2.g(instance);
        return instance;
    }

    public static void initDatabase() {
        // The app's settings file, read through these two holders from here on.
        PreferenceUtils.preferences = JiffyUtils.preferences = PreferenceManager.getDefaultSharedPreferences(AppContainer.getApp());
        TimeReportOpenHelper openHelper = new TimeReportOpenHelper(AppContainer.getApp());
        SQLiteDatabase db = openHelper.getWritableDatabase();
        ld.j_2.i(db, "db.writableDatabase");
        AppContainer.database = db;
        DatabaseConnection connection = new DatabaseConnection(db);
        AppContainer.connection = connection;
        PreferenceRepository database = new PreferenceRepository(connection, AppContainer.database);
        // loadUserId must run before loadPreferences below, because the preference query binds the
        // static currentUserId that this call fills.
        database.loadUserId();

        DataQueries.database = database;
        // The badge queries (NFC) read the same repository under their own holder.
        unnamed.JiffyDao.database = database;
        TimerOwnerRepo vm = getSettingsViewModel();
        vm.getClass();

        SwitchedFactory factory = new SwitchedFactory(11);

        TaskQueue taskQueue = new TaskQueueImpl(factory);

        TaskRunnable action = new TaskRunnable(2, vm);
        // The listener and start are set under the queue's own lock, and the queue is then handed
        // to its executor as a Runnable in a second locked section, so start always comes before
        // execution.
        ReentrantLock lock = taskQueue.lock;
        lock.lock();

        try {
            taskQueue.listener = action;
            taskQueue.start();
        } finally {
            lock.unlock();
        }

        lock.lock();

        try {
            Executor executor = taskQueue.executor;
            Runnable task = (Runnable) taskQueue;
            executor.execute(task);
        } finally {
            lock.unlock();
        }

        // The cast holds because DataQueries.database was set to the PreferenceRepository above.
        HashMap preferences = ((PreferenceRepository) DataQueries.database).loadPreferences();
        DataQueries.cache = preferences;
    }
}
