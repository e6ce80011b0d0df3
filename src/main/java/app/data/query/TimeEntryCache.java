package app.data.query;

import androidx.lifecycle.q0_2;

import app.analytics.TaskRunnable;
import app.lambdas.MatchLambda;
import app.model2.WorkDay;
import app.task.TaskQueueImpl;
import app.util.CollectionUtils;
import app.util.ListUtils;
import app.util.Preconditions;
import app.work.WorkTimeLambda;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;

/**
 * In-memory copy of the base work times. loadedLatch opens after the first load, so waiters see a
 * filled list.
 */
public final class TimeEntryCache {
    public final ArrayList entries = new ArrayList();
    public final CountDownLatch loadedLatch;
    public final q0_2 totalStore;

    public TimeEntryCache() {
        new HashMap();
        this.loadedLatch = new CountDownLatch(1);
        this.totalStore = new q0_2();
        // Loading runs in the constructor, so construction waits for the query.
        load();
    }

    /**
     * Returns the first active row (rowState 1) for the day. Otherwise it returns a fresh
     * zero-hour day with a random id, which is not added to entries.
     */
    public final WorkDay getActiveEntry(int i) {
        Object obj;
        Iterator it = this.entries.iterator();
        while (true) {
            if (!it.hasNext()) {
                obj = null;
                break;
            }
            obj = it.next();
            WorkDay workDay = (WorkDay) obj;
            if (workDay.day == i && workDay.rowState == 1) {
                break;
            }
        }
        WorkDay workDay2 = (WorkDay) obj;
        return workDay2 == null ? new WorkDay(UUID.randomUUID(), i, 0L) : workDay2;
    }

    public final void load() {
        Object obj = new TaskQueueImpl(new WorkTimeLambda(7)).now();
        Preconditions.checkNotNullValue(obj, "getBaseWorkTimes().now()");
        List list = (List) obj;
        ArrayList arrayList = this.entries;
        arrayList.clear();
        arrayList.addAll(list);
        updateTotal();
        this.loadedLatch.countDown();
    }

    public final TaskQueueImpl addEntry(WorkDay workDay) {
        // The matching entries are removed first so the day is not listed twice.
        ListUtils.removeAll(this.entries, new MatchLambda(21, workDay));
        ArrayList arrayList = this.entries;
        WorkDay activeDay = workDay;
        // An entry that is not active is only removed from the cache. The returned task still
        // receives it.
        if (workDay.rowState != 1) {
            activeDay = null;
        }
        if (activeDay != null) {
            arrayList.add(activeDay);
        }
        updateTotal();
        return new TaskQueueImpl(new TaskRunnable(3, workDay));
    }

    /**
     * Sums workHours over all entries and publishes the result. An empty list gives 0, and the
     * long sum wraps silently on overflow.
     */
    public final void updateTotal() {
        Collection<WorkDay> collection = this.entries;
        ArrayList arrayList = new ArrayList(CollectionUtils.sizeOrDefault(collection, 10));
        for (WorkDay workDay : collection) {
            arrayList.add(Long.valueOf(workDay.workHours));
        }
        Number number = 0L;
        for (Number longValue : (ArrayList<Number>) arrayList) {
            number = Long.valueOf(longValue.longValue() + number.longValue());
        }
        this.totalStore.i(number);
    }
}
