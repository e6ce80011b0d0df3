/*
 * Holds the result of a run() supplied by subclasses and lets callers either block for it or
 * receive it through a callback. finish stores the result under the lock, sets done, releases the
 * latch and dispatches it. awaitResult returns a stored result at once; otherwise it calls run()
 * on the calling thread and then waits on the latch. dispatchResult calls the callback directly
 * when no handler is set or when already on the main looper, and otherwise posts it to the
 * handler.
 */
package unnamed;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executor;
import java.util.concurrent.locks.ReentrantLock;

public abstract class BackgroundTask implements Runnable {

    public final CountDownLatch doneLatch;
    public Object result;
    public boolean done;
    public final ReentrantLock lock;
    public final Executor executor;
    public java.util.function.Consumer callback;
    public Handler handler;
    /** Set once the task has started through a WorkerCallable. */
    public final java.util.concurrent.atomic.AtomicBoolean taskInvoked = new java.util.concurrent.atomic.AtomicBoolean();

    public BackgroundTask() {
        Executor poolExecutor = AsyncTask.THREAD_POOL_EXECUTOR;
        lock = new ReentrantLock();
        // A count of one lets the single finish call release every waiter.
        doneLatch = new CountDownLatch(1);
        done = false;
        executor = poolExecutor;
    }

    public final Object awaitResult() {
        ReentrantLock lock = this.lock;
        lock.lock();
        try {
            if (done) {
                return result;
            }
        } finally {
            lock.unlock();
        }
        // run() is called outside the lock, so a finish from any thread is not blocked; the loop
        // re-checks done after each await.
        run();
        while (!done) {
            try {
                doneLatch.await();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /** finish under the name that MeasurementFutureTask calls. */
    public final void postResult(Object obj) {
        finish(obj);
    }

    public final void finish(Object obj) {
        ReentrantLock lock = this.lock;
        lock.lock();
        try {
            this.result = obj;
            done = true;
            doneLatch.countDown();
            // A callback invoked directly here runs while the lock is still held.
            dispatchResult();
        } finally {
            lock.unlock();
        }
    }

    public final void dispatchResult() {
        if (done) {
            java.util.function.Consumer callback = this.callback;
            if (callback != null) {
                Handler handler = this.handler;
                if (handler != null) {
                    Looper looper = Looper.myLooper();
                    if (looper == Looper.getMainLooper()) {
                        this.callback.accept(result);
                        return;
                    }
                    // The posted lambda reads callback and result when it runs, not when it is
                    // posted.
                    handler.post(() -> this.callback.accept(this.result));
                } else {
                    callback.accept(result);
                }
            }
        }
    }
}
