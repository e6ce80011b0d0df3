/*
 * Walks a circular linked entry list from the header's successor back to the header and yields
 * entries or their keys. It fails fast when the list changes by any means other than this
 * iterator's remove.
 */
package unnamed;

import java.util.ConcurrentModificationException;
import java.util.Iterator;

public final class ListEntryIterator implements Iterator {
	// 0 iterates the entries themselves, any other value their keys
	public final byte kind;
	public final EntryList list;
	public ListEntry nextEntry;
	public ListEntry lastReturned;
	public int expectedModCount;

	public ListEntryIterator(EntryList list, byte kind) {
		this.kind = kind;
		this.list = list;
		nextEntry = list.header.next;
		lastReturned = null;
		expectedModCount = list.modCount;
	}

	public final ListEntry advance() {
		ListEntry result = nextEntry;
		// Arriving back at the header marks the end, and the mod count is checked only while
		// elements remain.
		if (result != list.header) {
			if (list.modCount != expectedModCount) {
				throw new ConcurrentModificationException();
			}
			nextEntry = result.next;
			lastReturned = result;
			return result;
		}
		Checks.throwNoSuchElement();
		return null;
	}

	@Override
	public final boolean hasNext() {
		return nextEntry != list.header;
	}

	@Override
	public final Object next() {
		switch (kind) {
			case 0:
				return advance();
			default:
				return advance().key;
		}
	}

	@Override
	public final void remove() {
		if (lastReturned == null) {
			throw new IllegalStateException();
		}
		// Resyncing the expected count keeps this removal from causing
		// ConcurrentModificationException, and clearing lastReturned makes a second remove without
		// next throw.
		list.removeEntry(lastReturned, true);
		lastReturned = null;
		expectedModCount = list.modCount;
	}
}
