/*
 * Keeps app-wide state in step with the running entry for the life of the process. It follows the
 * process lifecycle to set the Perf "foreground" flag, and it starts a coroutine in the app scope
 * that runs watchRunningEntry with this watcher. It also observes the project repository's
 * LiveData. Each project change starts the running service and sends update broadcasts to both
 * widget providers.
 */
package com.sybemex.jiffy;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.sybemex.jiffy.widget.JiffyProjectListWidgetProvider;
import com.sybemex.jiffy.widget.JiffySumWidgetProvider;

import java.util.UUID;

import app.ui2.AppContainer;
import app.ui2.TimerActionReceiver;
import app.ui2.WatchRunningEntryKt;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import unnamed.Perf;
import unnamed.ServiceLocator;
import unnamed.StateHolder;

public final class RunningEntryWatcher implements DefaultLifecycleObserver {
    public UUID runningEntryId;
    public Boolean foregroundState;
    public final Context context;
    public final StateHolder stateHolder;

    public RunningEntryWatcher(Context app) {
        // The application context is kept because this object lives for the whole process.
        context = app.getApplicationContext();
        stateHolder = new StateHolder();
        // The process lifecycle drives onStart and onStop, which set the "foreground" flag.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
        // Started at construction, with the default start mode, in the scope returned by
        // AppContainer.getApp().
        BuildersKt.launch(AppContainer.getApp(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> WatchRunningEntryKt.watchRunningEntry(this, continuation));
        ServiceLocator locator = ServiceLocator.instance;
        LiveData projects = ServiceLocator.getProjectRepository().allLiveData;
        // observeForever needs no lifecycle owner. The observer stays active for the whole
        // process, since nothing here removes it. Each change refreshes the running notification
        // first, then both widget kinds.
        projects.observeForever(list -> {
            TimerActionReceiver.startRunningService(context);
            updateProjectListWidgets();
            updateSumWidgets();
        });
    }

    @Override
    public final void onStop(LifecycleOwner owner) {
        // ProcessLifecycleOwner calls onStop after the last activity stops, and onStart when the
        // first activity starts again.
        Perf.setFlag("foreground", false);
    }

    @Override
    public final void onStart(LifecycleOwner owner) {
        Perf.setFlag("foreground", true);
    }

    public final void updateProjectListWidgets() {
        Context context;
        // An explicit APPWIDGET_UPDATE broadcast to this provider, carrying the ids of every
        // placed widget of that kind so each one redraws. With no widgets placed, the id array is
        // empty.
        Intent intent = new Intent(context = this.context, JiffyProjectListWidgetProvider.class);
        intent.setAction("android.appwidget.action.APPWIDGET_UPDATE");
        intent.putExtra("appWidgetIds",
                AppWidgetManager.getInstance(context)
                .getAppWidgetIds(new ComponentName(context, JiffyProjectListWidgetProvider.class)));
        context.sendBroadcast(intent);
    }

    public final void updateSumWidgets() {
        Context context;
        // The same broadcast as updateProjectListWidgets, sent to the sum widget provider.
        Intent intent = new Intent(context = this.context, JiffySumWidgetProvider.class);
        intent.setAction("android.appwidget.action.APPWIDGET_UPDATE");
        intent.putExtra("appWidgetIds",
                AppWidgetManager.getInstance(context).getAppWidgetIds(new ComponentName(context, JiffySumWidgetProvider.class)));
        context.sendBroadcast(intent);
    }
}
