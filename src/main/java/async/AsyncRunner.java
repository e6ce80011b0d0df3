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

    /** The scope of work that outlives any screen. */
    public static kotlinx.coroutines.CoroutineScope globalScope() {
        return kotlinx.coroutines.GlobalScope.INSTANCE;
    }

    /**
     * Launches the block in scope. Bit 1 of defaults takes the empty context instead of context,
     * bit 2 the default start instead of the start with ordinal start.
     */
    public static kotlinx.coroutines.Job launch(kotlinx.coroutines.CoroutineScope scope, kotlin.coroutines.CoroutineContext context, int start, kotlin.jvm.functions.Function2 block, int defaults) {
        return kotlinx.coroutines.BuildersKt.launch(scope,
                (defaults & 1) != 0 ? kotlin.coroutines.EmptyCoroutineContext.INSTANCE : context,
                (defaults & 2) != 0 ? kotlinx.coroutines.CoroutineStart.DEFAULT : kotlinx.coroutines.CoroutineStart.values()[start],
                block);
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

    /** A percentage rounded to whole numbers, such as "25" for 25.0. */
    public static String toPercent(float percent) {
        return String.valueOf(Math.round(percent));
    }
}
