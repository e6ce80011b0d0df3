/*
 * Routes every log call to the crash reporter held by the single shared LogHolder. info and debug
 * send only the message and ignore the tag, while the error calls prefix it as "E/tag: msg";
 * errorWithThrowable also records the throwable before logging the line.
 */
package app.util;

import kotlin.jvm.internal.Intrinsics;

import crash.CrashReporter;

public abstract class Log2 {
    public static final LogHolder holder = new LogHolder();

    public static final void info(String tag, String msg) {
        Intrinsics.checkNotNullParameter(tag, "tag");
        Intrinsics.checkNotNullParameter(msg, "msg");
        LogHolder logHolder = holder;
        logHolder.getClass();
        logHolder.logger.log(msg);
    }

    public static final void error(String tag, String msg) {
        Intrinsics.checkNotNullParameter(tag, "tag");
        Intrinsics.checkNotNullParameter(msg, "msg");
        LogHolder logHolder = holder;
        logHolder.getClass();
        String format = "E/" + tag + ": " + msg;
        logHolder.logger.log(format);
    }

    public static final void errorWithThrowable(String tag, String msg, Throwable throwable) {
        Intrinsics.checkNotNullParameter(tag, "tag");
        Intrinsics.checkNotNullParameter(msg, "msg");
        LogHolder logHolder = holder;
        logHolder.getClass();
        CrashReporter logger = logHolder.logger;
        logger.recordException(throwable);
        String format = "E/" + tag + ": " + msg;
        logger.log(format);
    }

    public static final void debug(String tag, String msg) {
        // Unlike the other calls, debug does not check the tag for null.
        Intrinsics.checkNotNullParameter(msg, "msg");
        LogHolder logHolder = holder;
        logHolder.getClass();
        logHolder.logger.log(msg);
    }
}
