/*
 * Static shortcuts over Log2: log turns any message into text with String.valueOf, so null logs as
 * "null"; warn goes out at info level, and error and logError both hand the throwable on.
 */
package unnamed;

import app.util.Log2;

/**
 * Tagged app log; every line goes to Log2's crash reporter log.
 */
public class IndexLogger extends Log2 {
    public static void log(String tag, Object msg) {
        info(tag, String.valueOf(msg));
    }

    public static void warn(String tag, String msg) {
        info(tag, msg);
    }

    public static void error(String tag, String msg, Throwable throwable) {
        errorWithThrowable(tag, msg, throwable);
    }

    public static void logError(String tag, String msg, Throwable throwable) {
        errorWithThrowable(tag, msg, throwable);
    }

    public static void logDebugLine(String tag, String msg) {
        debug(tag, msg);
    }
}
