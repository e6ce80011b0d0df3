// Stand-in for Google Analytics v3 (the service can't be had): reports an uncaught exception to the
// tracker, then hands it on to the handler that was there before.
package com.google.analytics.tracking.android;

import android.content.Context;
import android.util.Log;

public class ExceptionReporter implements Thread.UncaughtExceptionHandler {
    private final Tracker tracker;
    private final Thread.UncaughtExceptionHandler originalHandler;
    private ExceptionParser exceptionParser;

    public ExceptionReporter(Tracker tracker, GAServiceManager serviceManager,
            Thread.UncaughtExceptionHandler originalHandler, Context context) {
        this.tracker = tracker;
        this.originalHandler = originalHandler;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        if (tracker != null) {
            String description = exceptionParser == null ? Log.getStackTraceString(throwable)
                    : exceptionParser.getDescription(thread == null ? null : thread.getName(), throwable);
            tracker.send(MapBuilder.createException(description, true).build());
        }
        if (originalHandler != null) {
            originalHandler.uncaughtException(thread, throwable);
        }
    }

    public void setExceptionParser(ExceptionParser parser) {
        this.exceptionParser = parser;
    }
}
