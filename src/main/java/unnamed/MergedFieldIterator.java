/*
 * Chains two iterators into one, returning all entries of the extension map first and then the
 * entries of the message's unknownFields map. The usingUnknownFields flag records which source the
 * last next call drew from, so remove deletes from that same source.
 */
package unnamed;

import java.util.Iterator;
import java.util.Map;

public final class MergedFieldIterator
implements Iterator {
    public final EntryMapIterator extensionIterator;
    public final Iterator unknownFieldIterator;
    public boolean usingUnknownFields;

    public MergedFieldIterator(ExtendableMessage extendableMessage, ArrayMapEntrySet entrySet) {
        this.extensionIterator = new EntryMapIterator((EntryMap)entrySet.map);
        this.unknownFieldIterator = extendableMessage.unknownFields.entrySet().iterator();
    }

    @Override
    public final boolean hasNext() {
        if (!this.extensionIterator.hasNext() && !this.unknownFieldIterator.hasNext()) {
            return false;
        }
        return true;
    }

    @Override
    public final Object next() {
        if (!this.usingUnknownFields) {
            EntryMapIterator iterator = this.extensionIterator;
            if (iterator.hasNext()) {
                return (Map.Entry)iterator.next();
            }
            // Switches only once, when next finds the extension side exhausted, and never switches
            // back.
            this.usingUnknownFields = true;
        }
        return (Map.Entry)this.unknownFieldIterator.next();
    }

    @Override
    public final void remove() {
        if (this.usingUnknownFields) {
            this.unknownFieldIterator.remove();
            return;
        }
        this.extensionIterator.remove();
    }
}
