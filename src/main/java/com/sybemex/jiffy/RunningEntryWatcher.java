package com.sybemex.jiffy;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import androidx.lifecycle.LiveData;

import com.sybemex.jiffy.widget.JiffyProjectListWidgetProvider;
import com.sybemex.jiffy.widget.JiffySumWidgetProvider;

import java.util.UUID;

import unnamed.AppStateCollector;
import unnamed.AppStateListener;
import unnamed.ColumnListUtil;
import unnamed.EntryChangeHandler;
import unnamed.EventData;
import unnamed.ObserverAdapter;
import unnamed.Perf;
import unnamed.ProcessLifecycle;
import unnamed.Progressions;
import unnamed.ServiceLocator;
import unnamed.StateHolder;

/**
 * Long-lived watcher that records foreground state and observes project changes.
 */
public final class RunningEntryWatcher implements AppStateListener {
    public UUID runningEntryId;
    public Boolean foregroundState;
    public final Context context;
    public final StateHolder stateHolder;

    public RunningEntryWatcher(Context app) {
        // The application context is kept because this object outlives any activity.
        Context applicationContext = app.getApplicationContext();
        context = applicationContext;
        stateHolder = new StateHolder();
        // The process lifecycle drives onAppStarted and onAppStopped, which set the "foreground"
        // flag.
        ProcessLifecycle.instance.registry.addObserver(this);
        ColumnListUtil.launch(3, null, Progressions.getScope(), new AppStateCollector(this, null, (byte) 10));
        ServiceLocator locator = ServiceLocator.instance;
        LiveData projects = ServiceLocator.getProjectRepository().projects;
        EntryChangeHandler handler = new EntryChangeHandler(this, (byte) 18);
        // observeForever needs no lifecycle owner. The observer stays active for the whole
        // process, since nothing here removes it.
        projects.observeForever(new ObserverAdapter(handler, (byte) 2));
    }

    @Override
    public final void onAppStopped(EventData owner) {
        Perf.setFlag("foreground", false);
    }

    @Override
    public final void onAppStarted(EventData owner) {
        Perf.setFlag("foreground", true);
    }

    /**
     * Sends APPWIDGET_UPDATE straight to the provider with every id it has placed. When no widget
     * exists, the id array is empty.
     */
    public final void updateProjectListWidgets() {
        Context context;
        Intent intent = new Intent(context = this.context, JiffyProjectListWidgetProvider.class);
        intent.setAction("android.appwidget.action.APPWIDGET_UPDATE");
        intent.putExtra("appWidgetIds",
                AppWidgetManager.getInstance(context)
                .getAppWidgetIds(new ComponentName(context, JiffyProjectListWidgetProvider.class)));
        context.sendBroadcast(intent);
    }

    /**
     * Same as above, for the sum widgets.
     */
    public final void updateSumWidgets() {
        Context context;
        Intent intent = new Intent(context = this.context, JiffySumWidgetProvider.class);
        intent.setAction("android.appwidget.action.APPWIDGET_UPDATE");
        intent.putExtra("appWidgetIds",
                AppWidgetManager.getInstance(context).getAppWidgetIds(new ComponentName(context, JiffySumWidgetProvider.class)));
        context.sendBroadcast(intent);
    }
}
