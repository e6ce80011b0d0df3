package unnamed;

import android.content.Context;

public final class ContextProvider implements ConfigProvider {
    public final byte kind;
    public final ConstantSupplier module;

    public ContextProvider(ConstantSupplier constantSupplier, byte b) {
        this.kind = b;
        this.module = constantSupplier;
    }

    @Override
    public final Object get() {
        // The kind byte fixed at construction picks what each get() builds; any value other than 0
        // or 1 builds the event database helper.
        switch (this.kind) {
            case 0:
                Context context = (Context) this.module.value;
                SystemClockSource clock = new SystemClockSource((byte) 28);
                MonotonicClockSource uptimeClock = new MonotonicClockSource((byte) 26);
                return new ClockContext(context, clock, uptimeClock, (byte) 6);
            case 1:
                // A null package name is reported through Checks.fail, because this provider must
                // not return null.
                String packageName = ((Context) this.module.value).getPackageName();
                if (packageName == null) {
                    Checks.fail("Cannot return null from a non-@Nullable @Provides method");
                    packageName = null;
                }
                return packageName;
            default:
                Context context2 = (Context) this.module.value;
                byte version = EventDatabaseHelper.VERSION;
                return new EventDatabaseHelper(version, context2, "com.google.android.datatransport.events");
        }
    }
}
