/*
 * Set view over an OrderedTreeMap: mode 0 acts as its entry set, and any other mode acts as its
 * key set. Lookups, removals, size and clear all go straight to the backing map, so changes made
 * through the view appear in the map, and map changes appear in the view. In entry mode, an
 * element matches only if its key is found and its value is equal under Objects.equals.
 */
package unnamed;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;

public final class MapViewSet extends AbstractSet {
    /**
     * 0 means entries; any other value means keys.
     */
    public final byte mode;
    public final OrderedTreeMap map;

    public MapViewSet(OrderedTreeMap map, byte mode) {
        super();
        this.mode = mode;
        this.map = map;
    }

    @Override
    public final void clear() {
        // Both modes clear the whole backing map.
        switch(this.mode) {
            case 0:
                this.map.clear();
                return;
            default:
                this.map.clear();
        }
    }

    @Override
    public final boolean contains(Object o) {
        switch(this.mode) {
            case 0:
                if (o instanceof Map.Entry) {
                    Map.Entry entry = (Map.Entry) o;
                    Object key = entry.getKey();
                    TreeNode node = null;
                    // A null key is never looked up, so an entry with a null key counts as absent.
                    if (key != null) {
                        try {
                            node = this.map.find(key, false);
                        } catch (ClassCastException e) {
                            node = null;
                        }
                    }

                    TreeNode match = node;
                    if (node != null) {
                        match = node;
                        // Example: with the map {a=1}, entry (a,1) is contained but (a,2) is not.
                        if (!Objects.equals(node.value, entry.getValue())) {
                            match = null;
                        }
                    }

                    return match != null;
                } else {
                    return false;
                }
            default:
                return this.map.containsKey(o);
        }
    }

    @Override
    public final Iterator iterator() {
        switch(this.mode) {
            case 0:
                // The mode is passed on as byte 0 or 1, so the iterator yields the same kind of
                // element the view holds.
                return new ListEntryIterator(this.map, (byte)0);
            default:
                return new ListEntryIterator(this.map, (byte)1);
        }
    }

    @Override
    public final boolean remove(Object o) {
        TreeNode found = null;
        switch(this.mode) {
            case 0:
                if (o instanceof Map.Entry) {
                    Map.Entry entry = (Map.Entry) o;
                    Object key = entry.getKey();
                    TreeNode node = null;
                    if (key != null) {
                        try {
                            node = this.map.find(key, false);
                        } catch (ClassCastException e) {
                            node = null;
                        }
                    }

                    TreeNode match = node;
                    if (node != null) {
                        match = node;
                        if (!Objects.equals(node.value, entry.getValue())) {
                            match = null;
                        }
                    }

                    found = match;
                    if (match != null) {
                        // Removal needs both key and value to match: removing (a,2) leaves {a=1}
                        // and returns false.
                        this.map.removeNode(match, true);
                        return true;
                    } else {
                        return false;
                    }
                } else {
                    return false;
                }
            default:
                TreeNode node = found;
                // In key mode, a null or incomparable key returns false and leaves the map
                // unchanged.
                if (o != null) {
                    try {
                        node = this.map.find(o, false);
                    } catch (ClassCastException e) {
                        node = found;
                    }
                }

                found = node;
                if (node != null) {
                    this.map.removeNode(node, true);
                }

                if (found != null) {
                    return true;
                } else {
                    return false;
                }
        }
    }

    @Override
    public final int size() {
        switch(this.mode) {
            case 0:
                // Size is read live from the map, so it always reflects the current contents.
                return this.map.size;
            default:
                return this.map.size;
        }
    }
}
