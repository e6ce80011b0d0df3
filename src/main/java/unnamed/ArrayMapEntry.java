/*
 * Exposes one key-value pair of an ArrayMap as a Map.Entry without copying it; each read or write
 * indexes the map's table directly, so changes show both ways.
 */
package unnamed;

import java.util.Map;
import java.util.Objects;

/**
 * One pair of an ArrayMap, seen through its entry index; reads and writes go to the map's table.
 */
public final class ArrayMapEntry implements Map.Entry {
    public final ArrayMap map;
    public final int index;

    public ArrayMapEntry(ArrayMap map, int index) {
        this.map = map;
        this.index = index;
    }

    @Override
    public final Object getKey() {
        // Pairs sit side by side in the table: the key is at 2*index and the value right after it,
        // so entry 3 reads slots 6 and 7.
        return this.map.table[this.index << 1];
    }

    @Override
    public final Object getValue() {
        return this.map.table[(this.index << 1) + 1];
    }

    @Override
    public final Object setValue(Object value) {
        int valueIndex = (this.index << 1) + 1;
        Object previous = this.map.table[valueIndex];
        this.map.table[valueIndex] = value;
        return previous;
    }

    @Override
    public final boolean equals(Object other) {
        if (!(other instanceof Map.Entry)) {
            return false;
        }
        Map.Entry entry = (Map.Entry) other;
        return Objects.equals(getKey(), entry.getKey()) && Objects.equals(getValue(), entry.getValue());
    }

    @Override
    public final int hashCode() {
        // Key hash XOR value hash, as Map.Entry defines it, so these entries compare and hash like
        // any other map's entries.
        return Objects.hashCode(getKey()) ^ Objects.hashCode(getValue());
    }
}
