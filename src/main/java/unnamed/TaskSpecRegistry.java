/*
 * Keeps an in-memory list of WorkInfoRecord entries with state 1 and publishes the sum of their
 * durations to totalDuration. The constructor runs load, which replaces the list with the List
 * from SpecLoader.get, recomputes the total and counts down initLatch. Callers waiting on the
 * latch therefore proceed only after the first load. add removes matching entries and keeps the
 * new record only when its state is 1, recomputing the total each time.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;

public final class TaskSpecRegistry {
    public final ArrayList<WorkInfoRecord> specs = new ArrayList<>();
    public final CountDownLatch initLatch = new CountDownLatch(1);
    public final MutableLiveData totalDuration = new MutableLiveData();

    public TaskSpecRegistry() {
        load();
    }

    public final void updateTotal() {
        ArrayList<WorkInfoRecord> specs = this.specs;
        ArrayList durations = new ArrayList<>(CollectionUtils.sizeOrDefault(specs, 10));
        int size = specs.size();
        for (int i = 0; i < size; i++) {
            durations.add(Long.valueOf(specs.get(i).duration));
        }

        // Sums as longs, so durations 1500 and 2500 publish 4000. A sum past Long.MAX_VALUE wraps
        // around.
        Number total = 0L;
        int count = durations.size();
        for (int i = 0; i < count; i++) {
            long value = ((Number) durations.get(i)).longValue();
            total = total.longValue() + value;
        }

        this.totalDuration.i(total);
    }

    public final SpecLoader add(WorkInfoRecord spec) {
        ActionDispatcher matcher = new ActionDispatcher(spec, (byte) 22);
        ArrayList<WorkInfoRecord> specs = this.specs;
        // Removal runs even when spec is not kept, so a spec whose state is not 1 only removes the
        // entries the matcher selects.
        ListUtils.removeMatching(specs, matcher);
        WorkInfoRecord kept;
        if (spec.state == 1) {
            kept = spec;
        } else {
            kept = null;
        }

        if (kept != null) {
            specs.add(kept);
        }

        this.updateTotal();
        return new SpecLoader(new TaskRunner(spec, (byte) 4));
    }

    public final WorkInfoRecord getOrCreateSpec(int taskId) {
        ArrayList<WorkInfoRecord> specs = this.specs;
        int size = specs.size();
        WorkInfoRecord found = null;
        for (int i = 0; i < size; i++) {
            WorkInfoRecord spec = specs.get(i);
            if (spec.taskId == taskId && spec.state == 1) {
                found = spec;
                break;
            }
        }

        // When no record with state 1 has this taskId, a new record with a random UUID is returned
        // without being added to the list.
        if (found == null) {
            return new WorkInfoRecord(UUID.randomUUID(), taskId, 0L);
        }

        return found;
    }

    public final void load() {
        Object result = new SpecLoader(new Operations((byte) 17)).get();
        List loaded = (List) result;
        ArrayList<WorkInfoRecord> specs = this.specs;
        specs.clear();
        specs.addAll((Collection) loaded);
        this.updateTotal();
        this.initLatch.countDown();
    }
}
