/*
 * Provider whose kind byte picks one of three objects built from the Context held in the
 * ConstantSupplier. Kind 0 gives a creation context with fresh wall and uptime clocks. Kind 1
 * gives the package name. Every other kind gives a schema manager for the fixed events database
 * name at the current schema version. Nothing is cached, so each call to get repeats the work.
 */
package unnamed;

import android.content.Context;

import com.google.android.datatransport.runtime.backends.CreationContextFactory_Factory;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStoreModule_SchemaVersionFactory;
import com.google.android.datatransport.runtime.scheduling.persistence.SchemaManager_Factory;
import com.google.android.datatransport.runtime.time.UptimeClock;
import com.google.android.datatransport.runtime.time.WallTimeClock;

import javax.inject.Provider;

public final class ContextProvider implements Provider {
    public final byte kind;
    public final ConstantSupplier module;

    public ContextProvider(ConstantSupplier constantSupplier, byte b) {
        this.kind = b;
        this.module = constantSupplier;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 0:
                Context context = (Context) this.module.value;
                WallTimeClock clock = new WallTimeClock();
                UptimeClock uptimeClock = new UptimeClock();
                return CreationContextFactory_Factory.newInstance(context, clock, uptimeClock);
            case 1:
                String packageName = ((Context) this.module.value).getPackageName();
                // A null name is reported through Checks.fail; if that call returns, null is still
                // returned.
                if (packageName == null) {
                    Checks.fail("Cannot return null from a non-@Nullable @Provides method");
                    packageName = null;
                }
                return packageName;
            default:
                Context context2 = (Context) this.module.value;
                int version = EventStoreModule_SchemaVersionFactory.schemaVersion();
                return SchemaManager_Factory.newInstance(context2, "com.google.android.datatransport.events", version);
        }
    }
}
