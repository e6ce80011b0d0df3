/*
 * Given the set of changed table ids, notifies each registered observer of the names of its own
 * tables that changed. The observer list is copied under the registry lock, and callbacks run
 * after the lock is released. An observer with no matching tables is not called. One watching a
 * single table gets its precomputed set instead of a new one.
 */
package unnamed;

import java.util.List;
import java.util.Set;
import java.util.concurrent.locks.ReentrantLock;

public final class SubscriptionNotifier extends SubscriptionBase implements NextValueFunction {
    public SubscriptionNotifier(int arity, Object receiver, Class owner, String name, String signature, int flags) {
        super(arity, receiver, owner, name, signature, flags);
    }

    @Override
    public final Object next(Object value) {
        Set filterIds = (Set) value;
        filterIds.getClass();
        ObserverRegistry registry = (ObserverRegistry) this.receiver;
        ReentrantLock reentrantLock = registry.lock;
        reentrantLock.lock();
        List subscribers;
        try {
            subscribers = ListsKt.toList((Iterable) registry.observers.values());
        } finally {
            reentrantLock.unlock();
        }
        // Iterates the snapshot, so registering or removing observers during callbacks does not
        // affect this pass.
        for (ObserverEntry subscriber : (List<ObserverEntry>) subscribers) {
            subscriber.getClass();
            int[] update = subscriber.tableIds;
            Set dispatcher = NoElements.INSTANCE;
            if (update.length != 0) {
                if (update.length != 1) {
                    // tableIds and tableNames are parallel arrays. For example, ids 3 and 7 named
                    // a and b, with only 7 changed, produce the set holding b.
                    TableNameSet metadata = new TableNameSet();
                    int second = 0;
                    for (int empty : update) {
                        if (filterIds.contains(empty)) {
                            metadata.add(subscriber.tableNames[second]);
                        }
                        second++;
                    }
                    dispatcher = CollectionsHelper.freeze(metadata);
                } else if (filterIds.contains(update[0])) {
                    dispatcher = subscriber.singleTableSet;
                }
            }
            if (!dispatcher.isEmpty()) {
                subscriber.observer.notifyTables(dispatcher);
            }
        }
        return Unit.INSTANCE;
    }
}
