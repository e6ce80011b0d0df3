/*
 * Walks an ArrayMap by position, returning a new ArrayMapEntry for each index below map.size, and
 * lets remove delete the entry returned last.
 */
package unnamed;

import java.util.Iterator;

public final class IndexedEntryIterator implements Iterator {


    public boolean canRemove;
    public int index;
    public final ArrayMap map;

    public IndexedEntryIterator(ArrayMap obj) {
        this.map = obj;
    }

    
    public final boolean hasNext() {
        return this.index < this.map.size;
    }

    
    public final Object next() {

        int idx = this.index;

        if (idx != this.map.size) {

            ArrayMap current = this.map;

            this.index = idx + 1;

            this.canRemove = false;
            return new ArrayMapEntry(current, idx);

        } else {
            Checks.throwNoSuchElement();
            return null;
        }
    }

    
    public final void remove() {

        int curIdx = this.index;

        int prevIdx = curIdx - 1;

        // Blocked after a remove until next runs again, and before the first next, where prevIdx
        // is -1.
        if (this.canRemove || prevIdx < 0) {
            Checks.throwIllegalState();
            return;
        }

        ArrayMap data = this.map;

        // removeAt receives twice the entry index, for example 4 for the third entry.
        data.removeAt(prevIdx << 1);

        this.index = this.index - 1;
        this.canRemove = true;
    }
}
