package task;

import android.os.Handler;
import android.os.Looper;

import tasks.TaskQueue;

import util.async.Callback;

/**
 * Work that compute does on a background thread; execute hands its result to the callback on the
 * main thread.
 */
public abstract class MigrationStep {
    public final int kind;
    public final int flags;

    public MigrationStep(int kind, int flags) {
        this.kind = kind;
        this.flags = flags;
    }

    public abstract Object compute();

    public final void execute(Callback callback) {
        Handler main = new Handler(Looper.getMainLooper());
        TaskQueue.BACKGROUND.execute(() -> {
            Object result = compute();
            main.post(() -> callback.accept(result));
        });
    }
}
