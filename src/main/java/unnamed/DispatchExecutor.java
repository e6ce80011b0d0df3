/*
 * An executor whose kind byte decides both what target holds and how execute posts to it. Kinds 0,
 * 4 and any unlisted value post to a LooperHandler, and kind 1 posts to a Handler. Kind 2 submits
 * to an ExecutorService, wrapping each runnable first, and kind 3 posts to the handler held by a
 * ForegroundNotifier.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

public final class DispatchExecutor implements Executor
{
    public final byte kind;

    public final Object target;

    public DispatchExecutor(Looper looper)
    {
        this.kind = (byte) 0;
        this.target = new LooperHandler(looper, (byte) 6);
    }

    public DispatchExecutor(byte kind)
    {
        this.kind = kind;
        // Kind 5 wraps the main looper in a LooperHandler, which execute reaches through its
        // default branch; every other kind gets a plain main-looper Handler.
        switch (kind)
        {
            case 5:
                LooperHandler looperHandler = new LooperHandler(Looper.getMainLooper(), (byte) 2, false);
                Looper.getMainLooper();
                this.target = looperHandler;
                return;
            default:
                this.target = new Handler(Looper.getMainLooper());
        }
    }

    /**
     * The caller must pass a target whose type matches the cast that execute applies for this
     * kind.
     */
    public DispatchExecutor(Object target, byte kind)
    {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void execute(Runnable r)
    {
        switch (kind)
        {
            case 0:
                ((LooperHandler) this.target).post(r);
                return;
            case 1:
                ((Handler) this.target).post(r);
                return;
            case 2:
                ((ExecutorService) this.target).execute(new WrappedRunnable(r, (byte) 0));
                return;
            case 3:
                ((Handler) ((ForegroundNotifier) this.target).handler).post(r);
                return;
            case 4:
                ((LooperHandler) this.target).post(r);
                return;
            default:
                ((LooperHandler) this.target).post(r);
        }
    }
}
