package unnamed;

import app.db.StoredValue;

/**
 * String-keyed store of StoredValue entries.
 */
public interface KeyValueStore {
    
    /**
     * Get the element from store with given key.
     */
    StoredValue get(String key);

    /**
     * Put the given value by given key in store.
     */
    void put(String key, StoredValue value);

    /**
     * Check whether the store contains element by the given key.
     */
    boolean contains(String key);
}
