/*
 * Stores map entries in one flat array, each key in an even slot with its value right after it,
 * and size counting pairs. Lookups scan linearly with equals. Put either overwrites the value
 * beside a found key or appends a pair, growing the array by about half. Removal shifts later
 * pairs down, so insertion order is kept.
 */
package unnamed;

import java.util.AbstractMap;
import java.util.Set;

public final class ArrayMap extends AbstractMap implements Cloneable {
    /**
     * Entry i keeps its key at slot 2i and its value at 2i+1. Slots from size*2 on are kept null,
     * and the array is null before the first put and after clear.
     */
    public Object[] table;
    public int size;

    public static ArrayMap create() {
        return new ArrayMap();
    }

    @Override
    public final ArrayMap clone() {
        try {
            ArrayMap clone = (ArrayMap) super.clone();
            Object[] table = this.table;
            // The clone shares the key and value objects but gets its own array, so later puts and
            // removes on either map leave the other unchanged.
            if (table != null) {
                Object[] source, copy = new Object[(source = table).length];
                System.arraycopy(source, 0, copy, 0, source.length);
                clone.table = copy;
                return clone;
            }
            return clone;
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

    @Override
    public final void clear() {
        this.size = 0;
        this.table = null;
    }

    @Override
    public final boolean containsKey(Object obj) {
        return -2 != indexOfKey(obj);
    }

    @Override
    public final boolean containsValue(Object obj) {
        int dataSize = this.size << 1;
        Object[] table = this.table;
        int index = 1;
        while (index < dataSize) {
            boolean matches = obj == null ? table[index] == null : obj.equals(table[index]);
            if (matches) {
                return true;
            }
            index += 2;
        }
        return false;
    }

    // Keys and values alternate in the table; returns the key's slot, or -2 when absent
    public final int indexOfKey(Object obj) {
        // The first key equal to obj wins, and a null obj matches only a null key; for keys a, b,
        // c, a lookup of c returns slot 4.
        int dataSize = this.size << 1;
        Object[] table = this.table;
        int index = 0;
        int keyIndex = 0;
        while (index < dataSize) {
            int nextKeyIndex = keyIndex + 2;
            boolean matches = obj == null ? table[keyIndex] == null : obj.equals(table[keyIndex]);
            if (matches) {
                return nextKeyIndex - 2;
            }
            index += 2;
            keyIndex = nextKeyIndex;
        }
        return -2;
    }

    public final Object removeAt(int index) {
        int dataSize = this.size << 1;
        if (index >= 0 && index < dataSize) {
            int valueIndex = index + 1;
            Object value = valueIndex >= 0 ? this.table[valueIndex] : null;
            Object[] table = this.table;
            int remaining = dataSize - index;
            int end = (remaining + index) - 2;
            // Later pairs move down one pair, keeping order. With 3 entries and index 2, remaining
            // is 4 and end is 4, so slots 4..5 are copied to 2..3; removing the last entry copies
            // nothing.
            if (remaining - 2 != 0) {
                System.arraycopy(table, index + 2, table, index, end - index);
            }
            this.size--;
            Object[] updated = this.table;
            // Nulling the old last pair keeps the trailing slots empty.
            int lastKeyIndex = dataSize - 2;
            updated[lastKeyIndex] = null;
            int lastValueIndex = dataSize - 1;
            updated[lastValueIndex] = null;
            return value;
        }
        return null;
    }

    @Override
    public final Set entrySet() {
        return new ArrayMapEntrySet(this, (byte) 0);
    }

    @Override
    public final Object get(Object obj) {
        int valueIndex = indexOfKey(obj) + 1;
        if (valueIndex < 0) {
            return null;
        }
        return this.table[valueIndex];
    }

    @Override
    public final Object put(Object key, Object value) {
        // Halving the key slot gives the entry number, and the not-found -2 shifts to -1, which
        // appends at position size.
        int entryIndex = indexOfKey(key) >> 1;
        if (entryIndex == -1) {
            entryIndex = this.size;
        }
        if (entryIndex < 0) {
            throw new IndexOutOfBoundsException();
        }
        int newSize = entryIndex + 1;
        if (newSize >= 0) {
            Object[] oldTable = this.table;
            int requiredLength = newSize << 1;
            int length = oldTable == null ? 0 : oldTable.length;
            if (requiredLength > length) {
                // Grow by about half, keeping the length even
                int half = length / 2;
                // From lengths 0, 2, 4 and 8 this yields 2, 4, 8 and 14, always even and at least
                // one pair longer.
                int grown = half * 3;
                int evenLength = grown + (grown % 2 == 0 ? 2 : 1);
                if (evenLength >= requiredLength) {
                    requiredLength = evenLength;
                }
                if (requiredLength == 0) {
                    this.table = null;
                } else {
                    int currentSize = this.size;
                    // With size 0 the first test short-circuits, so a null table is never
                    // dereferenced; only the size*2 live slots are copied.
                    if (currentSize == 0 || requiredLength != this.table.length) {
                        Object[] table = this.table;
                        Object[] newTable = new Object[requiredLength];
                        this.table = newTable;
                        if (currentSize != 0) {
                            System.arraycopy(table, 0, newTable, 0, currentSize << 1);
                        }
                    }
                }
            }
            int keyIndex = entryIndex << 1;
            int valueIndex = keyIndex + 1;
            Object previous = null;
            if (valueIndex >= 0) {
                previous = this.table[valueIndex];
            }
            this.table[keyIndex] = key;
            this.table[valueIndex] = value;
            // Size grows only on append. Overwriting an existing key keeps the size and also
            // stores the new key object in the old key slot.
            if (newSize > this.size) {
                this.size = newSize;
            }
            return previous;
        }
        throw new IndexOutOfBoundsException();
    }

    @Override
    public final Object remove(Object obj) {
        return removeAt(indexOfKey(obj));
    }

    @Override
    public final int size() {
        return this.size;
    }
}
