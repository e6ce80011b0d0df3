/*
 * Wraps a node removed from a lock-free linked list; toString shows it as Removed[node].
 */
package unnamed;

import kotlinx.coroutines.internal.LockFreeLinkedListNode;

public final class RemovedItem {

    public final LockFreeLinkedListNode item;

    public RemovedItem(final LockFreeLinkedListNode item) {
        this.item = item;
    }

    @Override
    public final String toString() {
        return "Removed[" + item + "]";
    }
}
