package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;

/**
 * Collects values in order: named SQL parameters (put, with a java.sql.Types code), header
 * name/value strings (values) or plain items gathered for an array (add/addAll).
 */
public final class ContentValuesBuilder {
    public final ArrayList items;
    public final ArrayList<String> values = new ArrayList<>();
    public final LinkedHashMap<String, Object> params = new LinkedHashMap<>();
    public final LinkedHashMap<String, Integer> types = new LinkedHashMap<>();

    /** The kind byte only tells the uses apart; each use reads its own fields. */
    public ContentValuesBuilder(byte kind) {
        this.items = new ArrayList();
    }

    public ContentValuesBuilder(int capacity) {
        this.items = new ArrayList(capacity);
    }

    public void put(String name, Object value, int sqlType) {
        params.put(name, value);
        types.put(name, sqlType);
    }

    public void add(Object item) {
        items.add(item);
    }

    public void addAll(Object[] array) {
        if (array.length > 0) {
            items.ensureCapacity(items.size() + array.length);
            Collections.addAll(items, array);
        }
    }

    public void addAll(Collection collection) {
        items.addAll(collection);
    }
}
