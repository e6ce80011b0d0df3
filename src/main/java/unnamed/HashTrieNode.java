/*
 * Holds one leaf of an immutable hash trie. It is either a single key and value, or, for kind 0,
 * parallel arrays of keys that share one hash code. get finds a value by key identity. insert
 * never modifies a node: it returns a new leaf with the value replaced or appended. When the
 * hashes differ, it passes a new single leaf and this one to HashTrieMerger.merge. Keys are
 * compared with ==, so equal but distinct key objects become separate entries.
 */
package unnamed;

import java.util.Arrays;

/**
 * Leaf of a hash trie. Kind 0 holds parallel key/value arrays for keys with the same hash,
 * any other kind holds a single key and value.
 */
public final class HashTrieNode implements HashTrieNodeBase {
    public final byte kind;
    /**
     * Holds an Object[] for kind 0, otherwise the key itself; values follows the same layout.
     */
    public final Object keys;
    public final Object values;

    public HashTrieNode(Object keys, Object values, byte kind) {
        this.kind = kind;
        this.keys = keys;
        this.values = values;
    }

    @Override
    public final Object get(int nodeKey, int i, Object itemKey) {
        switch (this.kind) {
            default:
                return ((Object)this.keys) == itemKey ? (EmptyCollections) this.values : null;
            case 0:
                break;
        }
        Object[] keys = (Object[])this.keys;
        Object[] vals = (Object[])this.values;
        int i2 = 0;
        Object object = null;
        do {
            if (i2 >= keys.length) return object;
            if (keys[i2] != itemKey) {
                ++i2;
                continue;
            }
            break;
        } while (true);
        Object object2 = vals[i2];
        object = object2;
        return object;
    }

    @Override
    public final HashTrieNodeBase insert(Object itemKey, EmptyCollections itemVal, int nodeKey, int nodeLevel) {
        byte kind = (byte)this.kind;
        Object vals = this.values;
        Object keys = this.keys;
        switch (kind) {
            default:
                // For example, a single leaf for key k with itemKey j gives one of three results.
                // If the hashes differ, both go to merge. If the hashes match but j != k, the
                // result is a two-entry collision leaf. If j == k, the result is a new leaf
                // holding itemVal.
                if (keys.hashCode() != nodeKey) return HashTrieMerger.merge(new HashTrieNode(itemKey, itemVal, (byte)1), nodeKey, this, keys.hashCode(), nodeLevel);
                if (keys != itemKey) return new HashTrieNode(new Object[]{keys, itemKey}, new Object[]{(EmptyCollections)vals, itemVal}, (byte)0);
                return new HashTrieNode(itemKey, itemVal, (byte)1);
            case 0:
                break;
        }
        Object[] keyArray = (Object[])keys;
        Object[] valArray = (Object[])vals;
        // All keys in a collision leaf share one hash, so checking the first key is enough.
        if (keyArray[0].hashCode() == nodeKey) {
            int i2 = 0;
            int idx = -1;
            do {
                if (i2 >= keyArray.length) break;
                if (keyArray[i2] == itemKey) {
                    idx = i2;
                    break;
                }
                i2 = i2 + 1;
            } while (true);
            if (idx != -1) {
                // Copy-on-write: with keys [a, b], inserting b replaces index 1 in fresh copies. A
                // new same-hash key c instead yields arrays of length 3.
                Object[] keys2 = Arrays.copyOf(keyArray, keyArray.length);
                Object[] vals2 = Arrays.copyOf(valArray, keyArray.length);
                keys2[idx] = itemKey;
                vals2[idx] = itemVal;
                return new HashTrieNode(keys2, vals2, (byte)0);
            }
            Object[] grownKeys = Arrays.copyOf(keyArray, keyArray.length + 1);
            Object[] grownVals = Arrays.copyOf(valArray, keyArray.length + 1);
            grownKeys[keyArray.length] = itemKey;
            grownVals[keyArray.length] = itemVal;
            return new HashTrieNode(grownKeys, grownVals, (byte)0);
        }
        return HashTrieMerger.merge(new HashTrieNode(itemKey, itemVal, (byte)1), nodeKey, this, keyArray[0].hashCode(), nodeLevel);
    }

    @Override
    public final int size() {
        switch (this.kind) {
            default:
                return 1;
            case 0:
        }
        return ((Object[])this.values).length;
    }

    @Override
    public final String toString() {
        byte kind = (byte)this.kind;
        Object vals = this.values;
        Object keys = this.keys;
        switch (kind) {
            default:
                return String.format("Leaf(key=%s value=%s)", keys, (EmptyCollections)vals);
            case 0:
                break;
        }
        Object[] keys2 = (Object[])keys;
        Object[] vals2 = (Object[])vals;
        StringBuilder sb = new StringBuilder("CollisionLeaf(");
        int i2 = 0;
        while (i2 < vals2.length) {
            sb.append("(key=");
            sb.append(keys2[i2]);
            sb.append(" value=");
            sb.append(vals2[i2]);
            sb.append(") ");
            ++i2;
        }
        sb.append(")");
        return sb.toString();
    }
}
