/*
 * Runs each task later on the main thread by posting it to a shared main-looper Handler, never
 * inline on the caller.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public enum MainThreadExecutor implements Executor {
   INSTANCE;

   public static final android.os.Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

   @Override
   public void execute(Runnable runnable) {
      MAIN_HANDLER.post(runnable);
   }
}
