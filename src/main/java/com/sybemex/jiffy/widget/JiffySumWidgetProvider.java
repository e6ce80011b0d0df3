/*
 * Renders the home-screen sum widgets: for each widget id it reads that widget's style key and
 * flag bits from SettingsHelper.prefs, builds a RemoteViews from the widget_sums layout, fills or
 * hides the day, week and balance sections, and attaches a tap that opens MainActivityNew. Both
 * onUpdate and onReceive end in the static updateSumWidgets; onReceive does so for three
 * app-specific broadcast actions, and then refreshes every placed id of this provider. onDeleted
 * hands each removed id to SettingsHelper. All the work runs on the calling thread, which blocks
 * on the sum computations.
 */
package com.sybemex.jiffy.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;
import android.view.View;
import android.widget.RemoteViews;

import com.sybemex.jiffy.MainActivityNew;
import com.sybemex.jiffy.R;

import java.util.Calendar;
import java.util.concurrent.ConcurrentHashMap;

import androidx.lifecycle.LiveData;

import api.client.SettingsHelper;
import app.billing.WidgetStyle;
import app.broadcast.Broadcasts;
import app.model2.DataQueries;
import app.model2.DayId;
import app.ui2.AppContainer;
import app.ui2.PreferenceRepository;
import app.widget.WidgetState;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import unnamed.DurationSumCoroutine;
import unnamed.DurationWidget;
import unnamed.Perf;
import unnamed.ServiceLocator;
import unnamed.UnitSettings;

public class JiffySumWidgetProvider extends AppWidgetProvider {

    /**
     * Accepts any set of this provider's ids. An empty array builds nothing but still logs the
     * elapsed time. Sums are computed per widget, so N widgets with both the day and week bits set
     * cost 2N blocking queries.
     */
    public static void updateSumWidgets(Context context, AppWidgetManager appWidgetManager,
            int[] appWidgetIds) {
        ConcurrentHashMap.KeySetView trackedKeys = Perf.trackedKeys;
        long nanoTime = System.nanoTime();
        // Reloaded once per call, before the loop, so every widget in this batch reads the same
        // DataQueries.cache snapshot.
        DataQueries.cache = ((PreferenceRepository) DataQueries.database).loadPreferences();
        for (int appWidgetId : appWidgetIds) {
            // Per-widget settings are keyed by appending the id. For example, id 12 reads
            // widget_card_style_12 and widget_card_flags_12. A missing style key passes the empty
            // string to getStyle.
            String string = SettingsHelper.prefs.getString("widget_card_style_" + appWidgetId, "");
            // A missing flags entry gives 0, which hides all three sections.
            int flags = SettingsHelper.prefs.getInt("widget_card_flags_" + appWidgetId, 0);
            WidgetStyle cardStyle = AppContainer.getWidgetStyles().getStyle(string);
            // Labels take the style's secondary text colour and the numbers take its primary one.
            int labelColor = cardStyle.textSecondaryColor;
            int valueColor = cardStyle.textPrimaryColor;
            appWidgetManager.getAppWidgetInfo(appWidgetId);
            WidgetState widgetCardStyle = AppContainer.getWidgetState(appWidgetId);
            RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.widget_sums);
            remoteViews.setInt(R.id.widgetBackground, "setBackgroundResource", widgetCardStyle.settings.roundedBackground);
            EmptyCoroutineContext emptyContext = EmptyCoroutineContext.INSTANCE;
            // Flag bits: 1 shows the day sum, 2 the week sum, 4 the balance.
            if ((flags & 1) == 1) {
                DurationWidget durationWidget = new DurationWidget(remoteViews, R.id.hoursForDay, R.id.hoursSymbolForDay, R.id.minutesForDay, R.id.minutesSymbolForDay);
                durationWidget.setTextColor(valueColor);
                LiveData mediator = UnitSettings.timeUnit;
                // runBlocking holds this thread until the DurationSumCoroutine finishes. Its
                // result is read as a Number, and its long value is shown as milliseconds.
                durationWidget.setMillis(((Number) async.AsyncRunner.runBlocking(emptyContext, new DurationSumCoroutine(2, null, (byte) 1))).longValue());
                remoteViews.setTextColor(R.id.summaryDayText, labelColor);
            } else {
                remoteViews.setViewVisibility(R.id.summaryDayArea, View.GONE);
            }
            if ((flags & 2) == 2) {
                DurationWidget durationWidget2 = new DurationWidget(remoteViews, R.id.hoursForWeek, R.id.hoursSymbolForWeek, R.id.minutesForWeek, R.id.minutesSymbolForWeek);
                durationWidget2.setTextColor(valueColor);
                LiveData mediator = UnitSettings.timeUnit;
                durationWidget2.setMillis(((Number) async.AsyncRunner.runBlocking(emptyContext, new DurationSumCoroutine(2, null, (byte) 0))).longValue());
                remoteViews.setTextColor(R.id.summaryWeekText, labelColor);
            } else {
                remoteViews.setViewVisibility(R.id.summaryWeekArea, View.GONE);
            }
            // Bit 4 alone is not enough: the balance shows only when the useCompensationHours
            // setting is also active, otherwise the area is hidden. For example, flags 5 with that
            // setting off leave only the day area visible.
            if ((flags & 4) == 4 && DataQueries.getOrCreateSurroundings("useCompensationHours", "false").isActive()) {
                DurationWidget durationWidget3 = new DurationWidget(remoteViews, R.id.hoursForBalance, R.id.hoursSymbolForBalance, R.id.minutesForBalance, R.id.minutesSymbolForBalance);
                durationWidget3.setTextColor(valueColor);
                ServiceLocator serviceLocator = ServiceLocator.INSTANCE;
                // The running balance is taken from the summary for the DayId of the current
                // calendar date.
                durationWidget3.setMillis(ServiceLocator.balances().getSummary(new DayId(Calendar.getInstance()), 1).runningBalance);
                remoteViews.setTextColor(R.id.balanceText, labelColor);
            } else {
                remoteViews.setViewVisibility(R.id.balanceArea, View.GONE);
            }
            Intent intent = new Intent(context, MainActivityNew.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // Every widget uses request code 0 and an identical intent, so they all share one
            // PendingIntent. FLAG_UPDATE_CURRENT updates that existing PendingIntent rather than
            // leaving an older one in place.
            remoteViews.setOnClickPendingIntent(R.id.widgetBackground, PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
            appWidgetManager.updateAppWidget(appWidgetId, remoteViews);
        }
        // The logged time covers the whole batch, measured from the nanoTime taken at entry.
        Perf.logElapsed(nanoTime, "JiffySumWidgetProvider.updateSumWidget");
    }

    @Override
    public final void onDeleted(Context context, int[] appWidgetIds) {
        super.onDeleted(context, appWidgetIds);
        for (int appWidgetId : appWidgetIds) {
            // Each deleted id is passed to SettingsHelper.clearWidgetPrefs after the base class
            // has handled the deletion.
            SettingsHelper.clearWidgetPrefs(appWidgetId);
        }
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // Any Exception raised while handling the broadcast, including one from updateSumWidgets,
        // is logged and swallowed, so the receiver returns normally.
        try {
            // The base AppWidgetProvider.onReceive routes the standard widget actions to onUpdate,
            // onDeleted and the other callbacks.
            super.onReceive(context, intent);
            if (intent.getAction() != null) {
                intent.getAction();
                if (context.getApplicationContext() != null) {
                    String[] actions = {"com.sybemex.intent.jiffy.EntityTimeUpdate",
                            "com.sybemex.intent.jiffy.DateChanged",
                            "com.sybemex.intent.jiffy.SettingsUpdated"};
                    IntentFilter filter = Broadcasts.filter;
                    String action = intent.getAction();
                    boolean matches = false;
                    if (action != null) {
                        String currentAction = intent.getAction();
                        // A linear scan over the three action names. Any other action leaves
                        // matches false and skips the refresh.
                        for (int index = 0; index < 3; index++) {
                            if (currentAction.equals(actions[index])) {
                                matches = true;
                                break;
                            }
                        }
                    }
                    if (matches) {
                        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context.getApplicationContext());
                        if (appWidgetManager != null) {
                            // A matching broadcast refreshes every placed instance of this
                            // provider, found through its ComponentName, rather than only ids
                            // carried in the intent.
                            updateSumWidgets(context, appWidgetManager,
                                    appWidgetManager.getAppWidgetIds(new ComponentName(context.getApplicationContext(),
                                            JiffySumWidgetProvider.class)));
                        }
                    }
                    super.onReceive(context, intent);
                }
            }
        } catch (Exception e) {
            Log.e("JiffySumWidgetProvider", "Widget broadcast handling failed", e);
        }
    }

    @Override
    public final void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);
        // The ids the system asks for are rebuilt right after the base handling.
        updateSumWidgets(context, appWidgetManager, appWidgetIds);
    }
}
