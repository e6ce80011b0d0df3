package app.db;

import java.util.ArrayList;

/**
 * Collects parameters in insertion order. Duplicate names are kept, not replaced.
 */
public final class ValueCollector {
    public final ArrayList values = new ArrayList();

    public final void add(int i, Object obj, String str) {
        this.values.add(new StoredValue(i, obj, str));
    }

    /** add under the (name, value, type) order of the migration steps in unnamed. */
    public final void put(String name, Object value, int type) {
        add(type, value, name);
    }

    /** The same as put. */
    public final void bind(String name, Object value, int type) {
        add(type, value, name);
    }
}
