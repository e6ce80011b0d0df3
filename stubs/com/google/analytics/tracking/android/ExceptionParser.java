// Stand-in for Google Analytics v3 (the service can't be had): turns an uncaught exception into
// the description that ExceptionReporter sends.
package com.google.analytics.tracking.android;

public interface ExceptionParser {
    String getDescription(String threadName, Throwable throwable);
}
