package com.sybemex.jiffy.helpers.tasks;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Runs a piece of work (none when null), then tells its callback: on the main thread when
 * onMainThread is set, else on the task's own thread.
 */
public class ProgressTask implements Runnable {
    private final Context context;
    private final Runnable work;
    private final ProgressCallback callback;
    private final boolean onMainThread;

    public ProgressTask(Context context, Runnable work, ProgressCallback callback, boolean onMainThread) {
        this.context = context;
        this.work = work;
        this.callback = callback;
        this.onMainThread = onMainThread;
    }

    @Override
    public void run() {
        if (work != null) {
            work.run();
        }
        if (callback == null) {
            return;
        }
        if (onMainThread) {
            new Handler(Looper.getMainLooper()).post(callback::onTaskComplete);
        } else {
            callback.onTaskComplete();
        }
    }
}
