/*
 * Provides one process-wide registry: initialize builds the Components holder once from a Context,
 * and getInstance asks that holder's registryProvider for the ServiceRegistry, so initialize must
 * run first. Each registry keeps two clocks, an event store and its config, and createTransport
 * builds a Transport for an event.
 */
package unnamed;

import android.content.Context;

import java.nio.charset.Charset;
import java.util.Collections;
import java.util.Set;
import java.util.concurrent.Executor;

public final class ServiceRegistry {
    public static volatile Components instance;
    public final EventStoreConfig config;
    public final Clock wallClock;
    public final Clock uptimeClock;
    public final EventStore eventStore;

    public ServiceRegistry(Clock wallClock,
                           Clock uptimeClock,
                           EventStore eventStore,
                           EventStoreConfig config,
                           RuntimeContext runtimeContext) {
        this.wallClock = wallClock;
        this.uptimeClock = uptimeClock;
        this.eventStore = eventStore;
        this.config = config;

        ((Executor) runtimeContext.executor).execute(new TaggedRunnable(runtimeContext, (byte) 26));
    }

    public static ServiceRegistry getInstance() {
        Components components = instance;
        if (components != null) {
            return (ServiceRegistry) components.registryProvider.get();
        }
        // Without a prior initialize, getInstance goes to throwIllegalState; null is returned only
        // if that call returns.
        CrashlyticsComponent.throwIllegalState("Not initialized!");
        return null;
    }

    public static void initialize(Context context) {
        // Double-checked locking on the class object, together with the volatile field, keeps
        // concurrent first calls from building two instances; later calls return at once.
        if (instance == null) {
            synchronized (ServiceRegistry.class) {
                if (instance == null) {
                    ComponentsBuilder preferencesComponentBuilder = new ComponentsBuilder();
                    context.getClass();
                    preferencesComponentBuilder.context = context;
                    instance = preferencesComponentBuilder.build();
                }
            }
            return;
        }
    }

    public final Transport createTransport(Event2 event) {
        Set set = event != null ? Collections.unmodifiableSet(Event2.encodings) : Collections.singleton(new Encoding("proto"));
        ForegroundNotifier builder = TransportRequest.builder();
        event.getClass();
        builder.name = "";
        String name = event.name;
        String key = event.key;
        // extras is 1$ plus name plus a backslash plus key, encoded as UTF-8, and is null only
        // when both are null; a null key becomes empty, e.g. name a with no key gives 1$a\ and a
        // null name with key k gives 1$null\k.
        builder.extras = key == null && name == null ? null : ("1$" + name + "\\" + (key == null ? "" : key)).getBytes(Charset.forName("UTF-8"));
        TransportRequest request = builder.build();
        return new Transport(set, request, this);
    }
}
