package tasks;

import android.os.Handler;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.locks.ReentrantLock;

/**
 * A job that runs once on executor, keeps its result and hands it to listener, on handler's
 * thread when one is set. The listener may be set before or after the job ends.
 */
public abstract class TaskQueue implements Runnable {
    public static final Executor BACKGROUND = Executors.newCachedThreadPool();

    public final ReentrantLock lock = new ReentrantLock();
    public final CountDownLatch done = new CountDownLatch(1);
    public Executor executor = BACKGROUND;
    public Handler handler;
    public Listener listener;
    public Object result;
    public boolean started;
    public boolean finished;

    public interface Listener {
        void onResult(Object result);
    }

    public void start() {
        lock.lock();
        try {
            if (started) {
                return;
            }
            started = true;
        } finally {
            lock.unlock();
        }
        executor.execute(this);
    }

    public final void finish(Object value) {
        lock.lock();
        try {
            result = value;
            finished = true;
            done.countDown();
            notifyListener();
        } finally {
            lock.unlock();
        }
    }

    /** Hands the result to the listener once, if the job has made its value. */
    public final void notifyListener() {
        Listener target = listener;
        if (target == null || !finished) {
            return;
        }
        listener = null;
        Object value = result;
        if (handler != null) {
            handler.post(() -> target.onResult(value));
        } else {
            target.onResult(value);
        }
    }
}
