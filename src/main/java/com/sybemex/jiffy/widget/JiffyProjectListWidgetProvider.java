/*
 * Builds and refreshes the project list widgets for the home screen and the lock screen.
 * updateWidgets fills one RemoteViews per widget id: a layout chosen by category and size, a
 * launcher button, and a header button that broadcasts ProjectTapped to JiffyReceiver. It also
 * adds today's total from a coroutine and a list filled by UnifiedListViewWidgetService, whose
 * item taps broadcast through a shared template. The update, options-change and app-broadcast
 * callbacks all lead into updateWidgets, and deletion clears the prefs of each removed widget.
 */
package com.sybemex.jiffy.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RemoteViews;

import androidx.annotation.NonNull;

import com.sybemex.jiffy.JiffyReceiver;
import com.sybemex.jiffy.MainActivityNew;
import com.sybemex.jiffy.R;
import com.sybemex.jiffy.mediate.JUID;

import app.data.query.TimeEntryRepository;
import unnamed.ColorUtils;
import app.widget.WidgetState;
import app.ui2.AppContainer;
import kotlin.coroutines.EmptyCoroutineContext;
import unnamed.ServiceLocator;
import kotlinx.coroutines.BuildersKt;
import app.util2.ProjectPath;
import api.client.SettingsHelper;
import app.model3.RoomTimeEntry;
import app.model2.Project;
import unnamed.DurationSumCoroutine;
import androidx.lifecycle.LiveData;
import app.duration.Duration2;
import unnamed.UnitSettings;
import unnamed.DurationWidget;
import app.broadcast.Broadcasts;

public class JiffyProjectListWidgetProvider extends AppWidgetProvider {
    /**
     * Each widget id is handled in turn, and its views are replaced as a whole by updateAppWidget
     * at the end; an empty array does nothing.
     */
    public static void updateWidgets(Context context, AppWidgetManager appWidgetManager,
                                     int[] appWidgetIds) {
        int length = appWidgetIds.length;

        for (int index = 0; index < length; ++index) {
            int appWidgetId = appWidgetIds[index];
            appWidgetManager.getAppWidgetInfo(appWidgetId);
            WidgetState style = AppContainer.getWidgetState(appWidgetId);
            Bundle options = appWidgetManager.getAppWidgetOptions(appWidgetId);

            // Category 2 is the keyguard category; a missing category reads as -1 and counts as
            // not keyguard.
            boolean isKeyguard = options.getInt("appWidgetCategory", -1) == 2;
            int minHeight = options.getInt("appWidgetMinHeight");
            // With a min of 100 and a max of 180 the average is 140, so a lock screen widget gets
            // the small layout; missing sizes read as 0 and give the full layout.
            int averageHeight = (options.getInt("appWidgetMaxHeight") + minHeight) / 2;

            RemoteViews widgetDashboard = isKeyguard
                ? (averageHeight > 0 && averageHeight < 200)
                  ? new RemoteViews(
                    context.getPackageName(), com.sybemex.jiffy.R.layout.widget_lockscreen_project_list_small)
                  : new RemoteViews(
                    context.getPackageName(), com.sybemex.jiffy.R.layout.widget_project_list
                  )
                : new RemoteViews(
                    context.getPackageName(), com.sybemex.jiffy.R.layout.widget_project_list
                );
            // setBackgroundResource is called by name on the list view, with the resource taken
            // from this widget's style.
            widgetDashboard.setInt(
                com.sybemex.jiffy.R.id.widgetDashboardList,
                "setBackgroundResource",
                style.settings.roundedBackground
            );
            Intent tapIntent = new Intent(context, MainActivityNew.class);
            // CLEAR_TOP closes activities above an existing MainActivityNew instead of stacking a
            // new one on top.
            tapIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            widgetDashboard.setOnClickPendingIntent(
                com.sybemex.jiffy.R.id.buttonStartJiffy,
                PendingIntent.getActivity(
                    context,
                    0,
                    tapIntent,
                    PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT
                )
            );

            // The header tap refers to the earliest active entry's project, falling back to the
            // latest one; with neither, the project is null and JUID.nullUUID is sent.
            TimeEntryRepository settings = ServiceLocator.INSTANCE.getSettingsRepo();
            RoomTimeEntry entry = settings.getEarliestActive();
            if (entry == null) {
                entry = settings.getLatestActive();
            }

            Project activeProject;
            if (entry == null) {
                activeProject = null;
            } else {
                activeProject = (ServiceLocator.getDatabaseQueries()).findById(entry.ownerId);
            }

            Intent jiffyIntent = new Intent(context, JiffyReceiver.class);
            jiffyIntent.setAction("com.sybemex.jiffy.ProjectTapped");
            jiffyIntent.putExtra("com.sybemex.jiffy.EXTRA_SOURCE", "WidgetHeader");
            jiffyIntent.putExtra("appWidgetId", appWidgetId);
            if (activeProject == null) {
                jiffyIntent.putExtra("com.sybemex.jiffy.EXTRA_TIME_TREE_ITEM",
                    JUID.nullUUID);
            } else {
                jiffyIntent.putExtra("com.sybemex.jiffy.EXTRA_TIME_TREE_ITEM",
                    activeProject.getUuid().toString());
            }

            // Using the intent's own URI as its data makes it differ per widget id under
            // Intent.filterEquals, which ignores extras. Without that, with request code 0 and
            // FLAG_CANCEL_CURRENT, each widget's pending intent would cancel and replace the
            // previous widget's.
            jiffyIntent.setData(Uri.parse(jiffyIntent.toUri(Intent.URI_INTENT_SCHEME)));
            widgetDashboard.setOnClickPendingIntent(com.sybemex.jiffy.R.id.button,
                PendingIntent.getBroadcast(
                    context,
                    0,
                    jiffyIntent,
                    PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_CANCEL_CURRENT
                )
            );

            // This DurationWidget shows today's total; the coroutine's result is read as a Number
            // and passed on as milliseconds.
            DurationWidget widget =
                new DurationWidget(widgetDashboard);

            LiveData mediator = UnitSettings.timeUnit;
            DurationSumCoroutine durationSumCoroutine =
                new DurationSumCoroutine(2, null, (byte) 1);
            DurationSumCoroutine coroutine = (DurationSumCoroutine) durationSumCoroutine;

            long duration =
                ((Number) async.AsyncRunner.runBlocking(EmptyCoroutineContext.INSTANCE, coroutine)).longValue();
            widget.setMillis(duration);

            // A second DurationWidget, bound to the today hour and minute fields, shows the
            // running entry's time.
            DurationWidget currentProjectDuration = new DurationWidget(widgetDashboard,
                com.sybemex.jiffy.R.id.hoursToday,
                com.sybemex.jiffy.R.id.hoursSymbolToday,
                com.sybemex.jiffy.R.id.minutesToday,
                com.sybemex.jiffy.R.id.minutesTodaySymbol);
            RoomTimeEntry latestEntry = ServiceLocator.getSettingsRepo().getLatestActive();
            // While an entry runs, the header button takes the project's color with the style's
            // alpha, and the texts use a contrasting color.
            if (latestEntry != null && latestEntry.isRunning()) {
                Project p = ServiceLocator.getDatabaseQueries().findById(latestEntry.ownerId);
                ProjectPath projectWrapper = new ProjectPath(p);
                int color = projectWrapper.getColor();
                int contrastColor = ColorUtils.contrastColor(color);
                // An alpha of 0.5 gives 127 after truncation, so 0x7F lands in the top byte; the
                // color's own alpha is masked off, so the addition acts as a bitwise or with its
                // RGB.
                widgetDashboard.setInt(
                    com.sybemex.jiffy.R.id.button,
                    "setBackgroundColor",
                    (((int) (style.settings.alpha * 255.0F) & 0xff) << 24) + (color & 0xffffff)
                );
                widgetDashboard.setTextViewText(
                    com.sybemex.jiffy.R.id.primaryName, projectWrapper.getName(context, true)
                );
                widgetDashboard.setTextViewText(com.sybemex.jiffy.R.id.secondaryName, projectWrapper.getParentNames());
                currentProjectDuration.setVisibility(View.VISIBLE);
                // Elapsed time of the running entry up to now, converted to milliseconds.
                currentProjectDuration.updateWithSeconds(new Duration2(RoomTimeEntry.durationNow(latestEntry).toMillis()));
                widgetDashboard.setTextColor(com.sybemex.jiffy.R.id.primaryName, contrastColor);
                widgetDashboard.setTextColor(com.sybemex.jiffy.R.id.secondaryName, contrastColor);
                widgetDashboard.setTextColor(com.sybemex.jiffy.R.id.summaryTodayHeader, contrastColor);
                widget.setTextColor(contrastColor);
                currentProjectDuration.setTextColor(contrastColor);
            }

            // The latest active entry is read again; this check is the negation of the one above,
            // so for the same entry exactly one of the two branches styles the header.
            RoomTimeEntry entry1 = ServiceLocator.getSettingsRepo().getLatestActive();
            if (entry1 == null || !entry1.isRunning()) {
                widgetDashboard.setInt(
                    com.sybemex.jiffy.R.id.button,
                    "setBackgroundResource",
                    style.settings.listBackground
                );
                TimeEntryRepository settings0 = ServiceLocator.getSettingsRepo();

                // Uses the same earliest-then-latest lookup as the header tap intent.
                RoomTimeEntry timeEntry = settings0.getEarliestActive();
                Project workTimeProject = null;
                if (null == timeEntry) {
                    timeEntry = settings0.getLatestActive();
                }

                if (null != timeEntry) {
                    workTimeProject = ServiceLocator.getDatabaseQueries().findById(timeEntry.ownerId);
                }

                ProjectPath projectWrapper = new ProjectPath(workTimeProject);
                widgetDashboard.setTextViewText(
                    com.sybemex.jiffy.R.id.primaryName, projectWrapper.getName(context, true)
                );
                widgetDashboard.setTextViewText(com.sybemex.jiffy.R.id.secondaryName, projectWrapper.getParentNames());
                // INVISIBLE hides the running time but keeps its space in the layout.
                currentProjectDuration.setVisibility(View.INVISIBLE);
                // With no running entry, all header texts and both durations take the style's
                // primary text color.
                int contrastColor = style.settings.textPrimaryColor;
                widgetDashboard.setTextColor(com.sybemex.jiffy.R.id.primaryName, contrastColor);
                widgetDashboard.setTextColor(com.sybemex.jiffy.R.id.secondaryName, contrastColor);
                widgetDashboard.setTextColor(com.sybemex.jiffy.R.id.summaryTodayHeader, contrastColor);
                currentProjectDuration.setTextColor(contrastColor);
                widget.setTextColor(contrastColor);
            }

            Intent serviceIntent = new Intent(context, UnifiedListViewWidgetService.class);
            serviceIntent.putExtra("appWidgetId", appWidgetId);
            // As with the header intent, the data URI makes the service intent differ per widget
            // id, so each widget's list binds its own factory instead of sharing one.
            serviceIntent.setData(Uri.parse(serviceIntent.toUri(Intent.URI_INTENT_SCHEME)));
            widgetDashboard.setRemoteAdapter(com.sybemex.jiffy.R.id.widgetDashboardList, serviceIntent);
            Intent jiffyIntentWithFlag = new Intent(context, JiffyReceiver.class);
            jiffyIntentWithFlag.setAction("com.sybemex.jiffy.ProjectTapped");
            jiffyIntentWithFlag.putExtra("com.sybemex.jiffy.EXTRA_SOURCE", "Widget");
            jiffyIntentWithFlag.putExtra("appWidgetId", appWidgetId);
            jiffyIntentWithFlag.setData(Uri.parse(jiffyIntentWithFlag.toUri(Intent.URI_INTENT_SCHEME)));
            // List items fill their extras into this one template broadcast, and FLAG_MUTABLE is
            // what lets those fill-in extras be merged.
            widgetDashboard.setPendingIntentTemplate(
                com.sybemex.jiffy.R.id.widgetDashboardList,
                PendingIntent.getBroadcast(
                    context,
                    0,
                    jiffyIntentWithFlag,
                    PendingIntent.FLAG_MUTABLE | PendingIntent.FLAG_UPDATE_CURRENT
                )
            );

            appWidgetManager
                .updateAppWidget(appWidgetId, widgetDashboard);
        }
    }


    /**
     * A resize or category change rebuilds only that widget, so the layout is chosen again from
     * the new heights.
     */
    @Override
    public final void onAppWidgetOptionsChanged(
        Context context,
        AppWidgetManager appWidgetManager,
        int appWidgetId,
        Bundle newOptions
    ) {
        int[] widgetIds = new int[]{appWidgetId};
        updateWidgets(context, appWidgetManager, widgetIds);
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions);

    }

    @Override
    public final void onDeleted(@NonNull Context context, @NonNull int[] appWidgetIds) {
        int length = appWidgetIds.length;

        for (int index = 0; index < length; ++index) {
            int it = appWidgetIds[index];
            // Clears the stored prefs of each removed widget id before the default handling.
            SettingsHelper.clearWidgetPrefs(it);
        }

        super.onDeleted(context, appWidgetIds);
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // Any exception is caught and logged, so a failed refresh leaves the widgets as they
        // were.
        try {
            // This lets AppWidgetProvider dispatch its standard widget actions to onUpdate and the
            // other callbacks.
            super.onReceive(context, intent);
            if (intent.getAction() != null) {
                intent.getAction();
                if (context.getApplicationContext() != null) {
                    // Only these five app broadcasts trigger a refresh; any other action updates
                    // nothing here.
                    String[] validActions = new String[]{
                        "com.sybemex.intent.jiffy.ProjectListChanged", "com.sybemex.intent.jiffy.EntityTimeUpdate", "com.sybemex.intent.jiffy.ActiveProjectChanged", "com.sybemex.intent.jiffy.DateChanged", "com.sybemex.intent.jiffy.SettingsUpdated"};

                    IntentFilter filter = Broadcasts.filter;
                    boolean contains = false;
                    if (intent.getAction() != null) {
                        String action = intent.getAction();
                        for (int index = 0; index < 5; index++) {
                            if (action.equals(validActions[index])) {
                                contains = true;
                                break;
                            }
                        }
                    }

                    if (contains) {
                        AppWidgetManager instance =
                            AppWidgetManager.getInstance(context.getApplicationContext());
                        if (instance != null) {
                            // Every placed instance of this provider is rebuilt, and then its list
                            // views are told their data changed so the list service reloads their
                            // items.
                            int[] ids = instance.getAppWidgetIds(
                                new ComponentName(context.getApplicationContext(), JiffyProjectListWidgetProvider.class));
                            updateWidgets(context, instance, ids);
                            instance.notifyAppWidgetViewDataChanged(ids, com.sybemex.jiffy.R.id.widgetDashboardList);
                            intent.getAction();
                        }
                    }

                    super.onReceive(context, intent);
                }
            }
        } catch (Exception e) {
            e.getMessage();
            Log.e("JiffyProjectListWidgetProvider", "Widget broadcast handling failed", e);
        }

    }

    @Override
    public final void onUpdate(
        Context context, AppWidgetManager appWidgetManager,
        int[] appWidgetIds
    ) {
        // System update requests for the given ids go straight to updateWidgets.
        updateWidgets(context, appWidgetManager, appWidgetIds);
        super.onUpdate(context, appWidgetManager, appWidgetIds);
    }
}
