package unnamed;

import android.content.Context;
import android.net.Uri;

import com.sybemex.jiffy.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicLong;

import kotlin.UninitializedPropertyAccessException;

/**
 * List, equality and lateinit helpers shared by the screens and stores.
 */
public class ColumnListUtil {
    /** Keys of the creation extras handed to view model factories. */
    public static final Object OWNER_KEY = new Object();
    public static final Object STORE_OWNER_KEY = new Object();
    public static final Object ARGUMENTS_KEY = new Object();

    protected ColumnListUtil() {
    }

    public static boolean areEqual(Object first, Object second) {
        return Objects.equals(first, second);
    }

    /**
     * Runs the suspending block (invoked as block(scope, continuation)) in the given transaction
     * context: kotlinx.coroutines' withContext.
     */
    public static Object withTransaction(kotlin.coroutines.CoroutineContext context, kotlin.jvm.functions.Function2 block, kotlin.coroutines.Continuation completion) {
        return kotlinx.coroutines.BuildersKt.withContext(context, block, completion);
    }

    /**
     * Launches the block in scope: kotlinx.coroutines' launch, where bit 1 of defaults takes the
     * empty context and bit 2 the default start.
     */
    public static kotlinx.coroutines.Job launch(int defaults, kotlin.coroutines.CoroutineContext context, kotlinx.coroutines.CoroutineScope scope, kotlin.jvm.functions.Function2 block) {
        return async.AsyncRunner.launch(scope, context, 0, block, defaults);
    }

    public static boolean equal(Object first, Object second) {
        return Objects.equals(first, second);
    }

    public static boolean isEqual(Object first, Object second) {
        return Objects.equals(first, second);
    }

    public static boolean matches(Object first, Object second) {
        return Objects.equals(first, second);
    }

    public static boolean uriEquals(Uri first, Uri second) {
        return Objects.equals(first, second);
    }

    public static int compare(int first, int second) {
        return Integer.compare(first, second);
    }

    public static String withPrefix(Object value, String prefix) {
        return prefix + value;
    }

    /** The named property is read before it was set. */
    public static void throwUninitialized(String name) {
        throw new UninitializedPropertyAccessException("lateinit property " + name + " has not been initialized");
    }

    public static void requireNonNull(String name) {
        throwUninitialized(name);
    }

    public static <T> List<T> asList(T[] values) {
        return Arrays.asList(values);
    }

    public static <T> ArrayList<T> toArrayList(T[] values) {
        return new ArrayList<>(Arrays.asList(values));
    }

    public static <T> List<T> toList(T[] values) {
        return new ArrayList<>(Arrays.asList(values));
    }

    public static <T> List<T> toList(T value) {
        return Collections.singletonList(value);
    }

    public static <T> List<T> listOf(T value) {
        return Collections.singletonList(value);
    }

    /** A single-thread executor whose threads carry the given name and a running number. */
    public static ExecutorService createExecutor(String name) {
        AtomicLong count = new AtomicLong();
        return Executors.newSingleThreadExecutor(runnable -> {
            Thread thread = new Thread(runnable, name + "-" + count.getAndIncrement());
            thread.setDaemon(true);
            return thread;
        });
    }

    /** "25 minutes", "2 hours", or hours and minutes for a mixed value. */
    public static String formatMinutes(Context context, int minutes) {
        int hours = minutes / 60;
        int rest = minutes % 60;
        if (hours == 0) {
            return context.getResources().getQuantityString(R.plurals.minutes, rest, rest);
        }
        String hoursText = context.getResources().getQuantityString(R.plurals.hours, hours, hours);
        if (rest == 0) {
            return hoursText;
        }
        return hoursText + " " + context.getResources().getQuantityString(R.plurals.minutes, rest, rest);
    }
}
