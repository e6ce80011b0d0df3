/*
 * Holds one crash reporter instance, fetched when the holder is constructed.
 */
package app.util;

import crash.CrashReporter;

public final class LogHolder {
    public final CrashReporter logger = CrashReporter.getInstance();
}
