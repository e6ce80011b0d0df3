/*
 * Draws the app's home-screen and lockscreen widgets as RemoteViews and redraws them when the app
 * broadcasts data changes. Every update path (onUpdate, onAppWidgetOptionsChanged, and onReceive
 * for four custom actions) goes through updateWidgets. For each widget, updateWidgets first calls
 * createWidgetViews, which picks a layout and records lockscreen and size flags on that widget's
 * WidgetState, then fills the layout. Small lockscreen widgets show the running entry's labels and
 * durations, and the other widgets bind a list served by UnifiedListViewWidgetService. Deleting
 * widgets clears their stored preferences.
 */
package com.sybemex.jiffy.widget;

import android.annotation.TargetApi;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RemoteViews;

import com.sybemex.jiffy.AppPreferences;
import com.sybemex.jiffy.MainActivityNew;
import com.sybemex.jiffy.JiffyApplication;
import com.sybemex.jiffy.JiffyReceiver;
import com.sybemex.jiffy.R;
import com.sybemex.jiffy.data.JiffyDuration;
import com.sybemex.jiffy.data.TimeData;
import com.sybemex.jiffy.data.TimeDataStore;
import com.sybemex.jiffy.data.TimeTreeData;
import com.sybemex.jiffy.helpers.CalendarComparer;
import com.sybemex.jiffy.helpers.DurationView;
import app.calendar2.RangeUnit;

import java.util.Calendar;

public class JiffyWidgetProvider extends AppWidgetProvider {
	private static final String TAG = JiffyWidgetProvider.class.getName();

	/**
	 * Redraws each given widget id in turn. createWidgetViews must run before the branches below,
	 * because it sets isLockscreen and isSmall on the shared WidgetState that those branches read.
	 * Both branches end by pushing the views with updateAppWidget.
	 */
	public static void updateWidgets(Context context,
			AppWidgetManager appWidgetManager, int[] appWidgetIds) {
		for (int appWidgetId : appWidgetIds) {
			Log.v(TAG, "Updated widget " + appWidgetId);
			WidgetState data = JiffyApplication.getWidgetData(appWidgetId);
			RemoteViews view = createWidgetViews(context, appWidgetManager,
					appWidgetId, data);

			Intent clickIntent = new Intent(context, MainActivityNew.class);
			// setFlags replaces any flags already on the intent, so CLEAR_TASK is the only flag
			// set.
			clickIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
			// Every widget builds an equal intent with request code 0, so they all share one
			// PendingIntent, and FLAG_UPDATE_CURRENT refreshes it on each pass.
			PendingIntent clickPendingIntent = PendingIntent.getActivity(
					context, 0, clickIntent,
					PendingIntent.FLAG_UPDATE_CURRENT);
			view.setOnClickPendingIntent(R.id.button, clickPendingIntent);			
			view.setOnClickPendingIntent(R.id.buttonStartJiffy, clickPendingIntent);

			// UI for today's time spent
			JiffyDuration dayDuration = TimeDataStore.getDayTotal();
			DurationView todayDuration = new DurationView(view,
							R.id.hoursToday, R.id.hoursSymbolToday,
							R.id.minutesToday, R.id.minutesTodaySymbol, 0, 0);
			// The second argument is false here, while the running-entry view below passes true
			// only for durations under one minute.
			todayDuration.setDuration(dayDuration, false);

			// On the lockscreen the header text is forced to white, ignoring the header color
			// preference.
			if (data.isLockscreen) {
				todayDuration.setColor(Color.WHITE);
				view.setTextColor(R.id.summaryTodayHeader, Color.WHITE);
			} else {
				todayDuration.setColor(data.preferences.headerTextColor);
				view.setTextColor(R.id.summaryTodayHeader,
						data.preferences.headerTextColor);
			}

			if (data.isSmall) {
				TimeData currentEntry = TimeDataStore.getRunningEntry();
				// If nothing is running, or the running entry's parent item is not found, the
				// small widget is still pushed with only today's total and the click intents set
				// above.
				if (currentEntry != null) {
					TimeTreeData currentItem = TimeDataStore
							.getTreeItem(currentEntry.getParentId());

					if (currentItem != null) {
						if (data.preferences.useResourceBackground) {
							view.setInt(R.id.widgetCard, "setBackgroundResource", data.preferences.backgroundResource);
						} else {
							view.setInt(R.id.widgetCard, "setBackgroundColor", data.preferences.backgroundColor);
						}
						TimeTreeData project;
						// A depth-2 item is shown as a task, and its project becomes getRootItem
						// of it. Any other depth hides taskName and treats the item itself as the
						// project. companyName then shows getRootItem of that project, so a
						// depth-2 item climbs two steps, first to the project and then to the
						// company.
						if (currentItem.getDepth() == 2) {
							view.setTextViewText(R.id.taskName,
									currentItem.getLabel());
							view.setTextColor(R.id.taskName,
									data.preferences.textColor);
							view.setViewVisibility(R.id.taskName,
									View.VISIBLE);
							project = TimeDataStore.getRootItem(currentItem);
						} else {
							view.setViewVisibility(R.id.taskName,
									View.GONE);
							project = currentItem;
						}
						view.setTextViewText(R.id.projectName,
								project.getLabel());
						view.setTextColor(R.id.projectName,
								data.preferences.textColor);
						view.setTextViewText(
								R.id.companyName,
								TimeDataStore.getRootItem(
										project).getLabel());
						view.setTextColor(R.id.companyName,
								data.preferences.textColor);
						view.setInt(R.id.colorBlob,
								"setBackgroundColor",
								currentItem.getColor());
						// Totals only today's time for the project, using a one-day range built
						// around the current moment.
						long totalMillis = TimeDataStore.getTotalMillis(
								project,
								CalendarComparer.getRange(Calendar.getInstance(),
										RangeUnit.Day), true);
						DurationView totalView = new DurationView(view,
								R.id.totalHours, R.id.totalHoursSymbol,
								R.id.totalMinutes, R.id.totalMinutesSymbol,
								0, 0);
						// INVISIBLE rather than GONE keeps the layout space, so the other views do
						// not shift when today's total is zero.
						if (totalMillis == 0) {
							totalView.setVisibility(View.INVISIBLE);
						} else {
							totalView.setVisibility(View.VISIBLE);
							totalView.setColor(data.preferences.textColor);
							JiffyDuration totalDuration = new JiffyDuration(
									totalMillis);
							// Hours and minutes are written directly from JiffyDuration instead of
							// through setDuration, using the whole-hours format.
							view.setTextViewText(R.id.totalHours,
									totalDuration.formatWholeHours());
							view.setTextViewText(R.id.totalMinutes,
									totalDuration.formatMinutes());
						}

						DurationView currentView = new DurationView(view);
						TimeData currentRunning = TimeDataStore
								.getCurrentEntry(currentItem);
						// Fall back to the first running entry among the children
						if (currentRunning == null
								&& currentItem.getParentKey() != null) {
							for (TimeTreeData child : TimeDataStore
									.getChildren(currentItem.getKey())) {
								currentRunning = TimeDataStore
										.getCurrentEntry(child);
								if (currentRunning != null) {
									break;
								}
							}
						}
						if (currentRunning != null) {
							view.setViewVisibility(R.id.currentTimeInclude,
									View.VISIBLE);
							long duration = currentRunning.getElapsedTime();
							currentView.setColor(data.preferences.textColor);
							// The threshold is 60 * 1000 = 60000 ms. For example, 45000 ms elapsed
							// passes true and 90000 ms passes false.
							currentView
									.setDuration(
											new JiffyDuration(duration),
											duration < 60 * 1000);
						} else {
							view.setViewVisibility(R.id.currentTimeInclude,
									View.INVISIBLE);
						}

						Intent projectClickIntent = new Intent(context,
								JiffyReceiver.class);
						projectClickIntent
								.setAction("com.sybemex.jiffy.ProjectTapped");
						projectClickIntent.putExtra(
								AppWidgetManager.EXTRA_APPWIDGET_ID,
								appWidgetId);
						projectClickIntent.putExtra(
								"nu.sybemex.jiffy.EXTRA_TIME_TREE_ITEM",
								currentItem.getKey());
						// Using the intent's own URI as its data makes the intent differ for each
						// widget id and item key. Intent matching compares data but not extras, so
						// without this, getBroadcast with request code 0 would merge these into
						// one PendingIntent.
						projectClickIntent.setData(Uri.parse(projectClickIntent
								.toUri(Intent.URI_INTENT_SCHEME)));
						PendingIntent projectPendingIntent = PendingIntent
								.getBroadcast(context, 0, projectClickIntent,
										PendingIntent.FLAG_UPDATE_CURRENT);
						view.setOnClickPendingIntent(R.id.widgetCard,
								projectPendingIntent);
					}
				}

				appWidgetManager.updateAppWidget(appWidgetId, view);
			} else {
				// Larger layouts put the background on R.id.button, while the small layout uses
				// R.id.widgetCard.
				if (data.preferences.useResourceBackground) {
					view.setInt(R.id.button, "setBackgroundResource", data.preferences.backgroundResource);
				} else {
					view.setInt(R.id.button, "setBackgroundColor", data.preferences.backgroundColor);
				}

				// Set up the intent that starts the UnifiedListViewWidgetService, which will
				// provide the views for this collection.
				Intent intent = new Intent(context,
						UnifiedListViewWidgetService.class);

				// Add the app widget ID to the intent extras.
				intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
				// Intent matching ignores extras, so the data URI is what lets each widget id get
				// its own collection binding.
				intent.setData(Uri.parse(intent.toUri(Intent.URI_INTENT_SCHEME)));

				// Set up the RemoteViews object to use a RemoteViews adapter.
				// This adapter connects to a RemoteViewsService through the specified
				// intent.
				// This is how you populate the data.
				view.setRemoteAdapter(R.id.widgetDashboardList, intent);

				// Template for clicks on the list items
				Intent listClickIntent = new Intent(context, JiffyReceiver.class);
				listClickIntent.setAction("com.sybemex.jiffy.ProjectTapped");
				listClickIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
				listClickIntent.setData(Uri.parse(listClickIntent.toUri(Intent.URI_INTENT_SCHEME)));
				PendingIntent listClickPendingIntent = PendingIntent.getBroadcast(context, 0,
						listClickIntent, PendingIntent.FLAG_UPDATE_CURRENT);
				// Each list item's fill-in intent is merged into this template when tapped, so the
				// item extras are added to the ProjectTapped broadcast.
				view.setPendingIntentTemplate(R.id.widgetDashboardList, listClickPendingIntent);

				Log.v(TAG, "widget updated");
				appWidgetManager.updateAppWidget(appWidgetId, view);
			}
		}
	}

	/**
	 * Chooses the layout and stores the lockscreen flag, average height and isSmall on data as
	 * side effects. Host options exist only from API 17. Below that, both heights stay -1, so the
	 * average is -1, and the widget is treated as a non-lockscreen widget_project_list. For
	 * example, a lockscreen widget with heights 110 and 180 averages 145 and gets the small
	 * layout, while 150 and 300 average 225 and get the full one.
	 */
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
	public static RemoteViews createWidgetViews(Context context,
			AppWidgetManager appWidgetManager, int appWidgetId,
			WidgetState data) {
		boolean isLockscreen = false;
		int minHeight = -1;
		int maxHeight = -1;

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
			Bundle options = appWidgetManager.getAppWidgetOptions(appWidgetId);
			// An absent host category defaults to -1, which never equals the keyguard category, so
			// such hosts count as home screen.
			isLockscreen = options.getInt(
					AppWidgetManager.OPTION_APPWIDGET_HOST_CATEGORY, -1) == AppWidgetProviderInfo.WIDGET_CATEGORY_KEYGUARD;
			minHeight = options
					.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT);
			maxHeight = options
					.getInt(AppWidgetManager.OPTION_APPWIDGET_MAX_HEIGHT);
		}
		data.isLockscreen = isLockscreen;
		// Integer division, so heights 111 and 180 give an average of 145.
		data.averageHeight = (minHeight + maxHeight) / 2;
		data.isSmall = false;

		RemoteViews view;
		if (isLockscreen) {
			if (data.averageHeight > 0 && data.averageHeight < 200) {
				data.isSmall = true;
				view = new RemoteViews(context.getPackageName(),
						R.layout.widget_lockscreen_project_list_small);
			} else {
				view = new RemoteViews(context.getPackageName(),
						R.layout.widget_lockscreen_project_list);
			}
		} else {
			view = new RemoteViews(context.getPackageName(),
					R.layout.widget_project_list);
		}
		return view;
	}

	@Override
	protected void finalize() throws Throwable {
		super.finalize();
	};

	@Override
	public void onReceive(Context context, Intent intent) {
		super.onReceive(context, intent);
		// Without an action or an application context there is nothing to match or refresh, so the
		// method returns after the base handling.
		if (intent.getAction() == null || context.getApplicationContext() == null) {
			return;
		}
		if (intent.getAction().equals(
				"com.sybemex.intent.jiffy.ProjectListChanged") || 
				intent.getAction().equals(
						"com.sybemex.intent.jiffy.EntityTimeUpdate") ||
				intent.getAction().equals(
						"com.sybemex.intent.jiffy.ActiveProjectChanged") || 
				intent.getAction().equals(
						"com.sybemex.intent.jiffy.DateChanged")) {
			// Any of the four app actions refreshes every widget of this provider. updateWidgets
			// rebinds the views first, then notifyAppWidgetViewDataChanged makes the list service
			// reload its items.
			AppWidgetManager mgr = AppWidgetManager.getInstance(context
					.getApplicationContext());
			if (mgr != null) {
				int[] ids = mgr.getAppWidgetIds(new ComponentName(
						context.getApplicationContext(), JiffyWidgetProvider.class));
				JiffyWidgetProvider.updateWidgets(context, mgr, ids);
				mgr.notifyAppWidgetViewDataChanged(ids, R.id.widgetDashboardList);
				Log.v(TAG, "Updated list from onReceive in the provider"
						+ intent.getAction());
			}
		}

		super.onReceive(context, intent);
	}

	@Override
	public void onEnabled(Context context) {
		super.onEnabled(context);
	}

	@Override
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	public void onAppWidgetOptionsChanged(Context context,
			AppWidgetManager appWidgetManager, int appWidgetId,
			Bundle newOptions) {
		// A resize changes the height options that createWidgetViews uses to pick a layout, so
		// only this widget is redrawn.
		JiffyWidgetProvider.updateWidgets(context, appWidgetManager,
				new int[] { appWidgetId });
		super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId,
				newOptions);
	}

	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager,
			int[] appWidgetIds) {
		JiffyWidgetProvider.updateWidgets(context, appWidgetManager,
				appWidgetIds);

		super.onUpdate(context, appWidgetManager, appWidgetIds);
	}

	@Override
	public void onDeleted(Context context, int[] appWidgetIds) {
		for (int id : appWidgetIds) {
			// Stored settings are cleared for each removed widget id.
			AppPreferences.clearWidget(id);
		}
		super.onDeleted(context, appWidgetIds);
	}
}
