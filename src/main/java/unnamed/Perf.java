package unnamed;

import crash.CrashReporter;

/**
 * Flags that go with any later crash report, such as whether the app was in the foreground.
 */
public final class Perf {
    private Perf() {
    }

    public static void setFlag(String name, boolean value) {
        CrashReporter.getInstance().setCustomKey(name, value);
    }
}
