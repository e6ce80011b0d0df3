package com.sybemex.jiffy;

import com.google.analytics.tracking.android.ExceptionParser;

/**
 * Describes a crash for analytics: the exception, its message, the first frame of the app's own
 * code it passed through (or its top frame) and the thread.
 */
public class AnalyticsExceptionParser implements ExceptionParser {
    @Override
    public String getDescription(String threadName, Throwable throwable) {
        Throwable cause = throwable;
        while (cause.getCause() != null && cause.getCause() != cause) {
            cause = cause.getCause();
        }
        StackTraceElement frame = null;
        for (StackTraceElement element : cause.getStackTrace()) {
            if (element.getClassName().startsWith("com.sybemex.")) {
                frame = element;
                break;
            }
        }
        if (frame == null && cause.getStackTrace().length > 0) {
            frame = cause.getStackTrace()[0];
        }
        StringBuilder description = new StringBuilder(cause.getClass().getSimpleName());
        if (cause.getMessage() != null) {
            description.append(": ").append(cause.getMessage());
        }
        if (frame != null) {
            description.append(" at ").append(frame.getClassName()).append('.').append(frame.getMethodName())
                    .append(':').append(frame.getLineNumber());
        }
        description.append(" {").append(threadName).append('}');
        return description.toString();
    }
}
