/*
 * The process-wide application object; its static `instance` gives the rest of the app access to
 * shared state such as totals, the running entry, the work-time finder, the DAO and cached widget
 * settings. `onCreate` toggles the widget provider by API level, loads preferences, and sets up
 * analytics and a chained crash reporter. It then opens the database and loads the typeface before
 * sending an app-view hit with the item counts. `initDatabase` must finish before the data statics
 * are used; it prepares the DAO, seeds work times, prunes and colours tree items, computes totals
 * and builds the work-time state, and only then sets `initialized`.
 */
package com.sybemex.jiffy;

import android.annotation.TargetApi;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.os.Build;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;
import android.util.SparseArray;
import android.widget.Toast;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.ExceptionReporter;
import com.google.analytics.tracking.android.Fields;
import com.google.analytics.tracking.android.GAServiceManager;
import com.google.analytics.tracking.android.GoogleAnalytics;
import com.google.analytics.tracking.android.MapBuilder;
import com.sybemex.jiffy.adapters.ProjectColorAdapter;
import com.sybemex.jiffy.data.BaseWorkTime;
import com.sybemex.jiffy.data.TimeData;
import com.sybemex.jiffy.data.TimeDataStore;
import com.sybemex.jiffy.data.TimeTreeData;
import com.sybemex.jiffy.helpers.CalendarComparer;
import com.sybemex.jiffy.helpers.Range;
import app.calendar2.RangeUnit;
import com.sybemex.jiffy.service.AppService;
import com.sybemex.jiffy.service.AppServiceCallback;
import com.sybemex.jiffy.widget.JiffyWidgetProvider;
import com.sybemex.jiffy.widget.WidgetState;
import com.sybemex.jiffy.widget.WidgetUpdater;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import lib.sql.wrapper.SqlWrapper;

public class JiffyApplication extends Application
{
	public static JiffyApplication instance;

	/**
	 * Filled by `refreshTotals`; each holds the summed durations of finished entries for the
	 * current day, week or month.
	 */
	public static long dayTotal = 0;
	public static long weekTotal = 0;
	public static long monthTotal = 0;
	/**
	 * Set at startup when the most recent stored entry is still running.
	 */
	public static TimeData runningTime = null;

	private static WorkTimeFinder workTimeFinder;

	public static String simCountry = "";
	private WidgetUpdater widgetUpdater;

	public static Typeface robotoLight;
	/** The app's text typeface (the light one), and the platform's default for plain controls. */
	public static Typeface typeface;
	public static Typeface defaultTypeface = Typeface.DEFAULT;

	private boolean initialized;

	public static int getDatabaseVersion()
	{
		return 4;
	}

	public static void refreshTotals()
	{
		Range charged = CalendarComparer.getRange(Calendar.getInstance(), RangeUnit.Week);

		Calendar now = Calendar.getInstance();
		Range day = CalendarComparer.getRange(now, RangeUnit.Day);
		Range week = CalendarComparer.getRange(now, RangeUnit.Week);
		Range month = CalendarComparer.getRange(now, RangeUnit.Month);

		// The totals are reset before summing, so repeated calls do not accumulate.
		dayTotal = 0;
		weekTotal = 0;
		monthTotal = 0;
		List<TimeData> times = TimeDataStore.getTimes(charged);

		for (TimeData dbData : times)
		{
			// Running entries are skipped, so the totals count only finished times.
			if(!dbData.isRunning())
			{
				dayTotal += dbData.getDurationIn(day);
				weekTotal += dbData.getDurationIn(week);
			}
		}

		// The month is loaded separately, since a week can start in the previous month.
		for (TimeData dbData : TimeDataStore.getTimes(month))
		{
			if(!dbData.isRunning())
			{
				monthTotal += dbData.getDurationIn(month);
			}
		}
	}

	@Override
	public void onCreate()
	{
		super.onCreate();

		instance = this;

		// Below Jelly Bean the widget provider component is disabled, otherwise it is enabled;
		// `DONT_KILL_APP` keeps the process alive, and any failure is swallowed so startup
		// continues.
		if(Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN)
		{
			// Code to disable the new widget.
			try
			{
				PackageManager pm = getPackageManager();
				if (pm != null)
				{
					pm.setComponentEnabledSetting(new ComponentName(this, JiffyWidgetProvider.class), PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
				}
			}
			catch (Throwable t)
			{
			}
		}
		else
		{
			// Code to enable the new widget.
			try
			{
				PackageManager pm = getPackageManager();
				if (pm != null)
				{
					pm.setComponentEnabledSetting(new ComponentName(this, JiffyWidgetProvider.class), PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
				}
			}
			catch (Throwable t)
			{
			}
		}

		widgetUpdater = new WidgetUpdater(this);

		SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);

		AppPreferences.init(sharedPreferences);

		GoogleAnalytics config = GoogleAnalytics.getInstance(this);
		config.setDefaultTracker(config.getTracker(getString(R.string.ga_trackingId)));

		GoogleAnalytics.getInstance(this).setAppOptOut(AppPreferences.isAnalyticsOptOut());

		// The reporter is given the previous default handler, so a crash is reported and then
		// passed on to it.
		ExceptionReporter myHandler = new ExceptionReporter(
				GoogleAnalytics.getInstance(this).getDefaultTracker(),
				GAServiceManager.getInstance(),
				Thread.getDefaultUncaughtExceptionHandler(),
				this);

		myHandler.setExceptionParser(new AnalyticsExceptionParser());

		Thread.setDefaultUncaughtExceptionHandler(myHandler);

		try
		{
			TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
			simCountry = tm.getSimCountryIso();
		}
		catch (Exception e)
		{
			// Any failure reading the SIM country leaves "unknown".
			simCountry = "unknown";
		}

		initDatabase();

		robotoLight = Typeface.createFromAsset(getAssets(), "Roboto-Light.ttf");
		typeface = robotoLight;

		// These counts go into the app-view hit below as custom metrics 1 and 2.
		int projects = TimeDataStore.getTreeItems(0).size();
		int cats = TimeDataStore.getTreeItems(1).size();

		Map<String,String> params = MapBuilder.createAppView()
				.set(Fields.customMetric(1), String.valueOf(projects))
				.set(Fields.customMetric(2), String.valueOf(cats))
				.set(Fields.customMetric(3), String.valueOf(1))
				.set(Fields.customDimension(1), "TheCounter")
				.build();
		EasyTracker tracker = EasyTracker.getInstance(this);
		tracker.send(params);

		AppService.getInstance(this).setCallback((AppServiceCallback)null);
	}

	public SQLiteDatabase db;

	private static BackupFiles dbHelper;

	private static SqlWrapper sqlHelper;

	private static JiffyDao dataAccess;

	public void initDatabase()
	{
		dbHelper = new BackupFiles(this);
		db = dbHelper.getWritableDatabase();

		sqlHelper = new SqlWrapper(dbHelper.getWritableDatabase());
		dataAccess = new JiffyDao(sqlHelper, db);

		dataAccess.prepare();

		// A freshly created database gets default work times for the days 2 to 6
		if (dbHelper.created)
		{
			// Only a freshly created database gets these base work times, for days 2 through 6,
			// all with the same duration.
			TimeDataStore.saveBaseWorkTime(new BaseWorkTime(2, 28800000L));
			TimeDataStore.saveBaseWorkTime(new BaseWorkTime(3, 28800000L));
			TimeDataStore.saveBaseWorkTime(new BaseWorkTime(4, 28800000L));
			TimeDataStore.saveBaseWorkTime(new BaseWorkTime(5, 28800000L));
			TimeDataStore.saveBaseWorkTime(new BaseWorkTime(6, 28800000L));
		}
		TimeDataStore.initialize();

		if (AppPreferences.isBackupEnabled())
		{
		}

		// Restores a still-running entry into `runningTime`, so a running timer survives a process
		// restart.
		TimeData runningDbEntry = TimeDataStore.getLastTime();

		if (runningDbEntry != null && runningDbEntry.isRunning())
		{
			runningTime = runningDbEntry;
		}

		List<TimeTreeData> cats = TimeDataStore.getTreeItems(0);
		List<TimeTreeData> emptyCats = new ArrayList<TimeTreeData>();
		// Items from `getTreeItems(0)` with no children are collected first, then deleted in a
		// second pass.
		for (TimeTreeData cat : cats)
		{
			if (TimeDataStore.getChildren(cat.getId()).size() == 0)
			{
				emptyCats.add(cat);
			}
		}

		for (TimeTreeData emptyCat : emptyCats)
		{
			TimeDataStore.deleteTreeItem(emptyCat);
		}
		
		new ProjectColorAdapter();
		
		List<TimeTreeData> projects = TimeDataStore.getTreeItems(0);
		List<TimeTreeData> projectsWithoutColor = new ArrayList<TimeTreeData>();
		for(TimeTreeData project: projects)
		{
			ProjectColorAdapter pSorter = new ProjectColorAdapter();
			// Each item without a colour gets one from a freshly built `ProjectColorAdapter`, and
			// is saved afterwards through `updateTreeItem`.
			if(project.getColor() == null)
			{
				project.setColor(pSorter.colorAt(pSorter.nextIndex()));
				projectsWithoutColor.add(project);
			}
		}

		for(TimeTreeData treeData: projectsWithoutColor)
			TimeDataStore.updateTreeItem(treeData);
		
		refreshTotals();

		initWorkTimeState();
	
		TimeDataStore.completeInitialization();
		
		// Set only after every step above has succeeded; `closeDatabases` clears it again.
		initialized = true;
	}
	
	public boolean isInitialized()
	{
		return initialized;
	}

	public static JiffyApplication getInstance()
	{
		return instance;
	}

	/** The work times were edited: the work-time state is rebuilt from them. */
	public void onWorkTimesChanged()
	{
		initWorkTimeState();
	}

	public void initWorkTimeState()
	{
		// Replaces the finder and updates it for the current moment; `overrideWorkTime` in the
		// history screen calls this after changing an override.
		workTimeFinder = new WorkTimeFinder();
		workTimeFinder.update(Calendar.getInstance());
	}

	public static Toast toast = null;
	private static Toast currentToast = null;
	/**
	 * Cancels the previous toast first, so only the latest message stays on screen.
	 */
	public static void showToast(CharSequence text)
	{
		if(currentToast != null)
		{
			currentToast.cancel();
			currentToast = null;
		}

		Toast toast = Toast.makeText(instance.getApplicationContext(), text, Toast.LENGTH_SHORT);
		toast.show();
		currentToast = toast;

	}

	public static void sendProjectListChanged()
	{
		instance.sendBroadcast(new Intent("com.sybemex.intent.jiffy.ProjectListChanged"));
	}

	public static WorkTimeFinder getWorkTimeState()
	{
		return workTimeFinder;
	}

	/** The weekly work schedule with its per-day overrides (getWorkTimeState, made when first asked). */
	public static WorkTimeFinder getWorkSchedule()
	{
		// Creates a finder without calling `update` when none exists yet; after `initDatabase` has
		// run it returns the same finder as `getWorkTimeState`.
		if (workTimeFinder == null)
		{
			workTimeFinder = new WorkTimeFinder();
		}
		return workTimeFinder;
	}

	/** Tells the open screens and widgets that the times changed. */
	public void notifyDataChanged()
	{
		sendBroadcast(com.sybemex.jiffy.broadcast.BroadcastActions.createDataChangedIntent());
	}

	public void onDataReady()
	{
	}

	public static WidgetUpdater getWidgetUpdater() { return instance.widgetUpdater; }
	private static List trackedItems = new ArrayList();
	private static List trackedEntries = new ArrayList();

	public static JiffyDao getDao() 
	{
		// A missing DAO is reported to analytics as an exception hit, and null is still returned.
		if(dataAccess == null)
		{
			EasyTracker.getInstance(instance).send(MapBuilder.createException("Asked for DAO, but DAO is null", Boolean.valueOf(true)).build());
		}

		return dataAccess;
	}

	private static SparseArray<WidgetState> widgetDataCache = new SparseArray<WidgetState>();
	/**
	 * Settings are cached per widget id, loaded from the widget's preference prefix on first use;
	 * `clearWidgetData` drops the entry, so the next call rebuilds it.
	 */
	public static WidgetState getWidgetData(Integer id)
	{
		WidgetState widgetData = widgetDataCache.get(id);
		if(widgetData == null)
		{
			System.out.println("Recreating widgetdata " + id);
			widgetData = new WidgetState();
			widgetData.padding = instance.getResources().getDimensionPixelSize(R.dimen.padding_small);

			String prefix = AppPreferences.getWidgetPrefix(id);
			widgetData.settings = getWidgetUpdater().loadSettings(prefix);

			widgetDataCache.put(id, widgetData);
		}
		return widgetData;
	}

	public static void clearWidgetData(Integer id)
	{
		widgetDataCache.remove(id);
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB_MR2)
	public int getHardwareImageResource()
	{
		// Picks an image by smallest screen width in dp; for example 650 gives the 7-inch tablet
		// image and 500 gives the phone image.
		int smallestWidth = getResources().getConfiguration().smallestScreenWidthDp;
		if(smallestWidth >= 720) return R.drawable.hardware_tablet_10;
		if(smallestWidth >= 600) return R.drawable.hardware_tablet_7;

		return R.drawable.hardware_phone;
	}
	
	public void closeDatabases()
	{
		// Both handles are closed and `initialized` is cleared, so `initDatabase` must run again
		// before data access.
		db.close();
		sqlHelper.getDatabase().close();
		initialized = false;
	}

	public static boolean hasNfc() {
		return instance.getPackageManager().hasSystemFeature("android.hardware.nfc");
	}

	@Override
	public void onTerminate() {
		JiffyApplication.dbHelper.close();
		System.out.println("Jiffy application stopped");
		super.onTerminate();
	}
}
