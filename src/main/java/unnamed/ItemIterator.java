/*
 * Walks a ChipListHolder's items in order and returns each as a Preference. Removal detaches the
 * current item by clearing its owner and marks its slot with a tombstone. The slot is not shifted
 * out.
 */
package unnamed;

import java.util.Iterator;

public final class ItemIterator implements Iterator, Countable {
    public final ChipListHolder list;
    public boolean hasCurrent;
    public int index;

    public ItemIterator(ChipListHolder list) {
        this.list = list;
        // Starting at -1 makes the first next() read position 0.
        this.index = -1;
    }

    @Override
    public final boolean hasNext() {
        return this.index + 1 < this.list.items.size();
    }

    @Override
    public final Object next() {
        if (hasNext()) {
            this.hasCurrent = true;
            ChipListHolder preferenceGroup = this.list;
            int i = this.index + 1;
            this.index = i;
            Object obj = preferenceGroup.items.get(i);
            obj.getClass();
            return (Preference) obj;
        }
        IterationErrors.throwNoSuchElement();
        return null;
    }

    @Override
    public final void remove() {
        // hasCurrent is set by next() and cleared here, so each remove needs a fresh next().
        if (this.hasCurrent) {
            ItemList itemList = this.list.items;
            ((Preference) itemList.get(this.index)).owner = null;
            int i = this.index;
            Object[] values = itemList.values;
            Object obj = values[i];
            Object tombstone = IOUtils.TOMBSTONE;
            // The tombstone is written and dirty is set only if the slot is not already a
            // tombstone.
            if (obj != tombstone) {
                values[i] = tombstone;
                itemList.dirty = true;
            }
            this.index--;
            this.hasCurrent = false;
            return;
        }
        CrashlyticsComponent.throwIllegalState("You must call next() before you can remove an element");
    }
}
