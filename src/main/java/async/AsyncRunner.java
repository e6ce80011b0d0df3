package async;

import android.content.SharedPreferences;

/**
 * Process-wide values set by the application at start, and the bridges from Java callers to
 * coroutines.
 */
public final class AsyncRunner {
    /** The "RunningSyncPrefs" preferences. */
    public static SharedPreferences runningSyncPrefs;
    /** Whether the device shows times in 24-hour format. */
    public static boolean is24Hour;

    private AsyncRunner() {
    }

    /** Starts the suspending block in the background on the IO dispatcher and returns at once. */
    public static void execute(kotlin.jvm.functions.Function2 block) {
        kotlinx.coroutines.BuildersKt.launch(kotlinx.coroutines.GlobalScope.INSTANCE, kotlinx.coroutines.Dispatchers.getIO(), kotlinx.coroutines.CoroutineStart.DEFAULT, block);
    }

    /**
     * Runs the suspending block on the context and blocks the calling thread until it returns its
     * result. An interrupt while waiting ends the wait with an unchecked exception.
     */
    public static Object runBlocking(kotlin.coroutines.CoroutineContext context, kotlin.jvm.functions.Function2 block) {
        try {
            return kotlinx.coroutines.BuildersKt.runBlocking(context, block);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new java.util.concurrent.CancellationException(e.getMessage());
        }
    }
}
