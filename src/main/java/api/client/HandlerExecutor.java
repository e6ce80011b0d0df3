/*
 * Adapts a handler to Executor: each runnable is posted to the handler's looper and runs there in
 * post order.
 */
package api.client;

import android.os.Handler;

import java.util.concurrent.Executor;

import handlers.AppHandler;

public final class HandlerExecutor implements Executor {
    public final Handler handler;

    public HandlerExecutor(AppHandler handler) {
        this.handler = handler;
    }

    @Override
    public final void execute(Runnable runnable) {
        this.handler.post(runnable);
    }
}
