package com.sybemex.jiffy.service;

import android.content.Context;

/**
 * The app-wide service object: one per process, holding the callback that is told when the app's
 * data is ready. A null callback means nobody is told.
 */
public final class AppService {
    private static AppService instance;

    private final Context context;
    private AppServiceCallback callback;

    private AppService(Context context) {
        this.context = context;
    }

    public static synchronized AppService getInstance(Context context) {
        if (instance == null) {
            instance = new AppService(context.getApplicationContext());
        }
        return instance;
    }

    public Context getContext() {
        return context;
    }

    public void setCallback(AppServiceCallback callback) {
        this.callback = callback;
    }

    /** Tells the callback, if any, that the data is ready. */
    public void notifyDataReady() {
        if (callback != null) {
            callback.onDataReady();
        }
    }
}
