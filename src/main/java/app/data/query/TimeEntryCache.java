/*
 * Keeps an in-memory list of per-day work records, filled at construction, and posts the sum of
 * their work hours to totalStore after each change. A lookup by day returns the first record with
 * rowState 1, or a fresh zero-hour record when there is none. Adding a record first drops every
 * record for that day.
 */
package app.data.query;

import androidx.lifecycle.MutableLiveData;

import actions.SwitchedFactory;
import app.analytics.TaskRunnable;
import app.model2.WorkDay;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import tasks.TaskQueueImpl;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;

public final class TimeEntryCache {
    public final ArrayList entries = new ArrayList();
    /** Other names of entries and totalStore, as callers read them. */
    public final ArrayList records = entries;
    public final ArrayList items = entries;
    /**
     * Counted down when load() ends, letting another thread await the first load; later
     * count-downs do nothing.
     */
    public final CountDownLatch loadedLatch;
    public final MutableLiveData totalStore;
    public final MutableLiveData changes;

    public TimeEntryCache() {
        new HashMap();
        this.loadedLatch = new CountDownLatch(1);
        this.totalStore = new MutableLiveData();
        this.changes = totalStore;
        load();
    }

    /**
     * Linear scan. The fallback record has a random id and is not put in the list, so two misses
     * for one day return different ids.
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
        // The list comes back from now() directly, and every returned record is kept whatever its
        // rowState.
        Object obj = new TaskQueueImpl(new SwitchedFactory(7)).now();
        Intrinsics.checkNotNullExpressionValue(obj, "getBaseWorkTimes().now()");
        List list = (List) obj;
        ArrayList arrayList = this.entries;
        arrayList.clear();
        arrayList.addAll(list);
        updateTotal();
        this.loadedLatch.countDown();
    }

    public final TaskQueueImpl addEntry(WorkDay workDay) {
        // Only rowState 1 records are re-added, so saving day 5 with rowState 0, for example,
        // leaves day 5 out of the list and lowers the total.
        CollectionsKt.removeAll(this.entries, entry -> ((WorkDay) entry).day == workDay.day);
        ArrayList arrayList = this.entries;
        WorkDay activeDay = workDay;
        if (workDay.rowState != 1) {
            activeDay = null;
        }
        if (activeDay != null) {
            arrayList.add(activeDay);
        }
        updateTotal();
        return new TaskQueueImpl(new TaskRunnable(3, workDay));
    }

    public final void updateTotal() {
        Collection<WorkDay> collection = this.entries;
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(collection, 10));
        for (WorkDay workDay : collection) {
            arrayList.add(Long.valueOf(workDay.workHours));
        }
        Number number = 0L;
        for (Number longValue : (ArrayList<Number>) arrayList) {
            number = Long.valueOf(longValue.longValue() + number.longValue());
        }
        // postValue may run off the main thread; an empty list posts 0.
        this.totalStore.postValue(number);
    }

    public final WorkDay forDay(int day) { return getActiveEntry(day); }
}
