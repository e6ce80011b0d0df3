/*
 * Takes time entries through start commands and adds each one to the shared SummaryStore
 * singleton; binding is refused because onBind returns null. As a Runnable it can host a message
 * loop on whichever thread runs it, and it records that looper so onDestroy can stop it. onCreate
 * ties mainHandler to the thread that creates the service.
 */
package com.sybemex.jiffy.services;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.sybemex.jiffy.data.TimeEntry;

import java.util.List;

public class QuickSummary extends Service implements Runnable {

    // Handler bound to the worker thread's looper
    private Handler workerHandler;
    private Handler mainHandler;
    private Looper looper;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mainHandler = new Handler();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // The system can pass a null intent when it restarts a service whose start mode is sticky;
        // nothing is added then.
        if (intent == null) {
            return super.onStartCommand(intent, flags, startId);
        }
        List<TimeEntry> timeEntries = intent.getParcelableArrayListExtra("timeEntries");
        for (TimeEntry timeEntry : timeEntries) {
            SummaryStore.getInstance().add(timeEntry);
        }

        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        // The looper only exists once run() has been executed on a worker thread
        if (looper != null) {
            looper.quit();
        }
        super.onDestroy();
    }

    @Override
    public void run() {
        // run() must execute on a thread without a looper, since Looper.prepare throws if one
        // exists; loop() then blocks until onDestroy quits it.
        Looper.prepare();

        looper = Looper.myLooper();
        workerHandler = new Handler(Looper.myLooper());
        Looper.loop();
    }
}
