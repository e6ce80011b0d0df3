/*
 * Extends a LinkedHashMap so it can be frozen. Every mutating override first calls checkMutable,
 * which returns when mutable is true and otherwise hands off to FrozenMapErrors.raise. put and
 * putAll also reject null keys and values, which lets equals and hashCode call methods on every
 * key and value without null checks. copy gives an editable map from a frozen one. equals and
 * hashCode treat byte arrays by content, so maps holding equal arrays compare and hash alike.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class FreezableLinkedMap extends LinkedHashMap
{
    /**
     * Shared frozen empty instance. Its static block sets mutable to false after construction, so
     * any put, putAll, clear or remove on it goes to FrozenMapErrors.raise.
     */
    public static final FreezableLinkedMap EMPTY;
    public boolean mutable;
    
    static {
        (EMPTY = new FreezableLinkedMap()).mutable = false;
    }
    
    public FreezableLinkedMap() {
        this.mutable = true;
    }
    
    /**
     * This map-copying constructor does not set mutable, so the field keeps its default false;
     * copy sets it to true afterwards.
     */
    public FreezableLinkedMap(final Map map) {
        super(map);
    }
    
    public final void checkMutable() {
        if (this.mutable) {
            return;
        }
        FrozenMapErrors.raise();
    }
    
    /**
     * An empty source yields a fresh mutable map. Otherwise the entries are copied in insertion
     * order and the copy is marked mutable, so even copying EMPTY gives an editable map.
     */
    public final FreezableLinkedMap copy() {
        if (this.isEmpty()) {
            return new FreezableLinkedMap();
        }
        final FreezableLinkedMap freezableLinkedMap = new FreezableLinkedMap(this);
        freezableLinkedMap.mutable = true;
        return freezableLinkedMap;
    }
    
    @Override
    public final void clear() {
        this.checkMutable();
        super.clear();
    }
    
    @Override
    public final Set entrySet() {
        if (this.isEmpty()) {
            return Collections.emptySet();
        }
        return super.entrySet();
    }
    
    @Override
    public final boolean equals(final Object o) {
        if (!(o instanceof Map)) {
            return false;
        }
        final Map map = (Map)o;
        if (this == map) {
            return true;
        }
        if (this.size() != map.size()) {
            return false;
        }
        for (final Object item : this.entrySet()) {
            final Map.Entry entry = (Map.Entry)item;
            if (!map.containsKey(entry.getKey())) {
                return false;
            }
            final Object value = entry.getValue();
            final Object value2 = map.get(entry.getKey());
            // Byte arrays are compared by content.
            if (value instanceof byte[] && value2 instanceof byte[]) {
                if (!Arrays.equals((byte[])value, (byte[])value2)) {
                    return false;
                }
            }
            else if (!value.equals(value2)) {
                return false;
            }
        }
        return true;
    }
    
    @Override
    public final int hashCode() {
        int n = 0;
        for (final Object item : this.entrySet()) {
            final Map.Entry entry = (Map.Entry)item;
            final Object key = entry.getKey();
            int n2;
            // A byte array is hashed by content: start from its length and fold in each byte with
            // n*31+b. For {1, 2} that gives 2*31+1 = 63, then 63*31+2 = 1955. A result of 0
            // becomes 1.
            if (key instanceof byte[]) {
                final byte[] bytes = (byte[])key;
                n2 = bytes.length;
                for (int i = 0; i < bytes.length; i++) {
                    n2 = n2 * 31 + bytes[i];
                }
                if (n2 == 0) {
                    n2 = 1;
                }
            }
            else {
                n2 = key.hashCode();
            }
            final Object value = entry.getValue();
            int n3;
            if (value instanceof byte[]) {
                final byte[] bytes = (byte[])value;
                n3 = bytes.length;
                for (int i = 0; i < bytes.length; i++) {
                    n3 = n3 * 31 + bytes[i];
                }
                if (n3 == 0) {
                    n3 = 1;
                }
            }
            else {
                n3 = value.hashCode();
            }
            // Entry hashes are summed, so the total does not depend on iteration order, just as
            // equals ignores order.
            n += (n2 ^ n3);
        }
        return n;
    }
    
    @Override
    public final Object put(final Object o, final Object o2) {
        this.checkMutable();
        // Null keys and values are rejected.
        o.getClass();
        o2.getClass();
        return super.put(o, o2);
    }
    
    @Override
    public final void putAll(final Map map) {
        this.checkMutable();
        // Every entry is checked before super.putAll runs, so a null key or value anywhere leaves
        // this map unchanged.
        final Iterator<Object> iterator = map.keySet().iterator();
        while (iterator.hasNext()) {
            final Object next = iterator.next();
            // Null keys and values are rejected.
            next.getClass();
            map.get(next).getClass();
        }
        super.putAll(map);
    }
    
    @Override
    public final Object remove(final Object o) {
        this.checkMutable();
        return super.remove(o);
    }
}
