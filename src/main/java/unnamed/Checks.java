package unnamed;

import android.content.Context;
import android.os.RemoteException;
import android.util.Log;

import androidx.core.content.ContextCompat;

import java.util.NoSuchElementException;
import java.util.Objects;

import kotlin.UninitializedPropertyAccessException;

/**
 * Shared argument and state checks. The fail and throw methods always throw; the report methods
 * log the problem and return, leaving the caller to give its fallback result.
 */
public final class Checks {
    private static final String TAG = "Checks";

    private Checks() {
    }

    public static void fail() {
        throw new IllegalStateException();
    }

    public static void fail(String message) {
        throw new IllegalStateException(message);
    }

    public static void fail(Class<?> type, String message) {
        throw new IllegalArgumentException(type + message);
    }

    public static void failNoSuchElement() {
        throw new NoSuchElementException();
    }

    public static void noSuchElement() {
        throw new NoSuchElementException();
    }

    public static void throwNoSuchElement() {
        throw new NoSuchElementException();
    }

    public static void throwIllegalState() {
        throw new IllegalStateException();
    }

    public static void throwIllegalArgumentMessage(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void throwNullPointer(String message) {
        throw new NullPointerException(message);
    }

    public static void nullArgument(String message) {
        throw new NullPointerException(message);
    }

    public static void reportError(String message) {
        throw new NullPointerException(message);
    }

    /** The named property is read before it was set. */
    public static void throwUninitialized(String name) {
        throw new UninitializedPropertyAccessException("lateinit property " + name + " has not been initialized");
    }

    /** The named value is required but null. */
    public static void requireNonNull(String name) {
        throw new NullPointerException(name + " is null");
    }

    public static <T> T notNull(T value) {
        if (value == null) {
            throw new NullPointerException();
        }
        return value;
    }

    public static <T> T checkNotNull(T value) {
        if (value == null) {
            throw new NullPointerException();
        }
        return value;
    }

    public static <T> T checkNotNull(T value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
        return value;
    }

    public static String requireNotEmpty(String value) {
        if (value == null || value.isEmpty()) {
            throw new IllegalArgumentException("Given String is empty or null");
        }
        return value;
    }

    public static boolean areEqual(Object first, Object second) {
        return Objects.equals(first, second);
    }

    public static int checkSelfPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }

    /** A binding got a value of a type it doesn't take. */
    public static void reportUnexpected() {
        Log.w(TAG, "Unexpected binding value");
    }

    public static void check() {
        Log.w(TAG, "Unexpected binding value");
    }

    public static void rejectValue() {
        Log.w(TAG, "Unexpected binding value");
    }

    public static void failUnexpectedValue() {
        Log.w(TAG, "Unexpected binding value");
    }

    /** A record lacks the named key, and is skipped with the ones after it. */
    public static void reportMissing(String key) {
        Log.w(TAG, "Missing " + key);
    }

    /** A callback got a failure it has no handling for. */
    public static void onFailure() {
        Log.w(TAG, "Unhandled failure result");
    }

    public static void handleRemoteException(RemoteException e) {
        throw new RuntimeException(e);
    }

    public static void rethrowRemote(RemoteException e) {
        throw new RuntimeException(e);
    }

    public static void logRemoteException(RemoteException e) {
        Log.w(TAG, "Remote call failed", e);
    }
}
