/*
 * Keeps a static KeyedMap registry and offers a class-locked clear. The clear succeeds only when
 * the map has no values.
 */
package unnamed;

import java.util.Iterator;

public abstract class ListenerRegistry {
    public static final KeyedMap registry;

    public static synchronized void clearRegistry() {
        KeyedMap registry = ListenerRegistry.registry;
        Iterator iterator = ((MapValues) registry.values()).iterator();
        // An empty registry is cleared and the method returns normally.
        if (!iterator.hasNext()) {
            registry.clear();
            return;
        }
        // Any registered entry fails the type expected for cleanup
        if (iterator.next() == null) {
            // A null first value throws a NullPointerException through throw null; any other value
            // throws ClassCastException.
            throw null;
        }
        throw new ClassCastException();
    }

    static {
        registry = new KeyedMap(0);
    }
}
