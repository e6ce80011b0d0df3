/*
 * Keeps an in-memory map of Project timers by UUID and derives from it a three-level tree of
 * roots, their children and their grandchildren, which the list methods read and the LiveData
 * fields publish. reload clears the map, replaces two latches and starts a task queue bound to
 * this repo, and readers block on those latches. Writes go through postOnMainThread, whose queue
 * callback calls updateTimer. updateTimer edits the map, marks the tree dirty and calls
 * notifyTimerChanged to rebuild and repost. Two monitors guard the state: the instance itself and
 * lock, which prepareData takes in that order.
 */
package app.data.query;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.MutableLiveData;

import actions.SwitchedFactory;
import app.analytics.TaskRunnable;
import app.sort.Checks;
import factory.TaskQueueFactory;
import format.DurationFormatter;
import app.util.Log2;
import app.util.LogHolder;
import app.model2.Project;
import tasks.TaskQueue;
import tasks.TaskQueueImpl;

import com.sybemex.jiffy.mediate.JUID;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.locks.ReentrantLock;

public final class TimerOwnerRepo {
    /**
     * Guards timers and the three level maps. When both monitors are needed, it is taken after
     * this instance's monitor.
     */
    public final Object lock = new Object();
    public final String tag = TimerOwnerRepo.class.getSimpleName();
    /**
     * Raw timers by UUID at every depth. It is the only source the level maps are rebuilt from.
     */
    public final HashMap timers = new HashMap();
    /**
     * Posted with getAllTimers(true), which keeps only the active second-level timers.
     */
    public final MutableLiveData timersLiveData = new MutableLiveData();
    /**
     * Posted with getAllTimers(false), which holds every second-level timer, active or not.
     */
    public final MutableLiveData runningLiveData = new MutableLiveData();
    /**
     * Posted with a copy of every raw timer, whatever its level.
     */
    public final MutableLiveData allLiveData = new MutableLiveData();
    /**
     * Values are WeakReferences to OwnerViewModel. notifyTimerChanged posts to the live ones and
     * removes the cleared ones.
     */
    public final HashMap observers = new HashMap();
    /** The owner view models by owner id, as the project page reads them. */
    public final HashMap liveDataCache = observers;
    /**
     * Filled by registerTimer, keyed by UUID; a later timer with the same UUID replaces the
     * earlier one.
     */
    public final HashMap pendingTimers = new HashMap();
    /**
     * True means the level maps are stale. updateTimer sets it and prepareData clears it. It
     * starts true, so the first read builds the tree.
     */
    public Boolean dirty = true;
    public final HashMap rootTimers = new HashMap();
    public final HashMap childTimers = new HashMap();
    public final HashMap grandChildTimers = new HashMap();
    /**
     * Both latches start at one and are replaced by reload. loadedLatch gates the active-only
     * reads, and readyLatch gates the other reads.
     */
    public CountDownLatch loadedLatch = new CountDownLatch(1);
    public CountDownLatch readyLatch = new CountDownLatch(1);

    public TimerOwnerRepo() {
        LogHolder logHolder = Log2.holder;
        new ReentrantLock();
        Log2.info("TimerOwnerRepo", "Created");
    }

    /**
     * An interrupt is printed and swallowed, so the caller goes on as if the data were ready.
     */
    public final void awaitReady() {
        try {
            this.readyLatch.await();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /** Under the name the list screens call: waits until the time tree is ready. */
    public final void ensureLoaded() {
        awaitReady();
    }

    public final void notifyTimerChanged(UUID uuid) {
        // The full list is copied from the raw map under lock and published before the tree is
        // rebuilt. The two filtered lists are published after the rebuild.
        synchronized (lock) {
            this.allLiveData.postValue(new ArrayList<Project>(this.timers.values()));
        }
        this.prepareData();
        this.timersLiveData.postValue(this.getAllTimers(true));
        this.runningLiveData.postValue(this.getAllTimers(false));
        HashMap observers = this.observers;
        Iterator iterator = observers.values().iterator();

        while (iterator.hasNext()) {
            WeakReference timerWR = (WeakReference) iterator.next();
            OwnerViewModel listener = (OwnerViewModel) timerWR.get();
            if (listener != null) {
                UUID it = listener.ownerId;
                // Only view models whose ownerId matches the changed id are posted. Each gets the
                // value its owner's timers map holds under that id.
                if (it.equals(uuid)) {
                    listener.postValue((Project) listener.owner.timers.get(it));
                }
            }
        }

        // Drop observers whose referents have been collected.
        Iterator entries = observers.entrySet().iterator();
        while (entries.hasNext()) {
            if (((WeakReference) ((Map.Entry) entries.next()).getValue()).get() == null) {
                entries.remove();
            }
        }
    }

    /**
     * Three passes over the raw map. The first collects roots, the second attaches timers whose
     * parent is a root, and the third attaches timers whose parent is a child. For example, with A
     * a root, B under A, C under B and D under C, A becomes a root, B a child and C a grandchild,
     * while D, or any timer with an unknown parent, lands in no level map.
     */
    public final void prepareData() {
        // Takes this and then lock; no caller holds lock when it gets here, so the two are always
        // taken in the same order.
        synchronized (this) {
            Log2.info(this.tag, "prepare data");
            synchronized (lock) {
                // Rebuild the root, child and grandchild levels of the timer tree.
                if (this.dirty) {
                    this.rootTimers.clear();
                    this.childTimers.clear();
                    this.grandChildTimers.clear();

                    for (Project t : (Collection<Project>) this.timers.values()) {
                        t.getChildren().clear();
                        // A timer is a root when JUID.isEmpty reports its parent id as empty.
                        if (JUID.isEmpty(t.parentUuid)) {
                            this.rootTimers.put(t.getUuid(), t);
                        }
                    }

                    // This pass needs rootTimers complete, and the next pass needs childTimers
                    // complete, so the loops cannot be merged.
                    for (Project t : (Collection<Project>) this.timers.values()) {
                        UUID idc = t.parentUuid;
                        if (this.rootTimers.keySet().contains(idc)) {
                            Project parent = (Project) rootTimers.get(idc);
                            t.setParent(parent);
                            this.childTimers.put(t.getUuid(), t);
                        }
                    }

                    for (Project t : (Collection<Project>) this.timers.values()) {
                        UUID idcc = t.parentUuid;
                        if (this.childTimers.keySet().contains(idcc)) {
                            Project parent = (Project) childTimers.get(idcc);
                            t.setParent(parent);
                            this.grandChildTimers.put(t.getUuid(), t);
                        }
                    }

                    // Cleared only after all three passes, so a reader never sees dirty false
                    // while the level maps are half built.
                    this.dirty = false;
                }
            }
        }
    }

    public final void postOnMainThread(Project timer) {
        // Builds a queue for this timer, sets its handler to the main looper, and installs the
        // listener under the queue's own lock before starting it.
        TaskQueue queue = new TaskQueueImpl(new TaskQueueFactory(25, timer));
        // Once the row is stored, the timer replaces its entry and observers are told.
        TaskQueue.Listener callback = stored -> updateTimer(timer);
        queue.handler = new Handler(Looper.getMainLooper());
        ReentrantLock queueLock = queue.lock;
        queueLock.lock();
        try {
            queue.listener = callback;
            queue.notifyListener();
        } finally {
            queueLock.unlock();
        }
        queue.start();
    }

    /**
     * The one flag picks both the wait and the filter. With true it waits on loadedLatch and keeps
     * only active second-level timers; with false it waits on readyLatch and keeps all of them.
     */
    public final ArrayList getAllTimers(boolean waitForLoad) {
        if (waitForLoad) {
            try {
                loadedLatch.await();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        } else {
            awaitReady();
        }

        return snapshotAllTimers(waitForLoad);
    }

    public final ArrayList snapshotAllTimers(boolean activeOnly) {
        synchronized (this) {
            if (dirty) {
                // prepareData takes this monitor again, which Java allows because monitors are
                // reentrant, and then takes lock.
                prepareData();
            }

            return filterAndSort(childTimers.values(), activeOnly);
        }
    }

    /**
     * Always returns a new list built under lock. An empty collection gives an empty list, and the
     * order comes from DurationFormatter.timerComparator.
     */
    public final ArrayList filterAndSort(Collection collection, boolean activeOnly) {
        synchronized (lock) {
            ArrayList list = new ArrayList();
            for (Project t : (Collection<Project>) collection) {
                if (!activeOnly || t.isActive()) {
                    list.add(t);
                }
            }

            Comparator cmp = DurationFormatter.timerComparator();
            Collections.sort(list, cmp);
            return list;
        }
    }

    public final ArrayList getRootTimers(boolean waitForLoad) {
        if (waitForLoad) {
            try {
                loadedLatch.await();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        } else {
            awaitReady();
        }

        // Checked without this monitor. prepareData tests dirty again under both locks, so two
        // callers racing here rebuild at most once.
        if (dirty) {
            prepareData();
        }

        // Returns the root level, not the second level that getAllTimers returns.
        return filterAndSort(rootTimers.values(), waitForLoad);
    }

    /**
     * Scans the raw map rather than the level maps, so it finds direct children at any depth
     * without a rebuild. A null timer gives an empty list without waiting.
     */
    public final List getChildren(Project t) {
        if (t == null) return Collections.emptyList();
        awaitReady();
        synchronized (lock) {
            ArrayList list = new ArrayList();
            for (Project x : (Collection<Project>) timers.values()) {
                if (t.getUuid().equals(x.parentUuid)) {
                    list.add(x);
                }
            }

            Comparator cmp = DurationFormatter.timerComparator();
            Collections.sort(list, cmp);
            return list;
        }
    }

    /**
     * Depth-first, root first. If A has children B and C, and B has child D, the result is [A, B,
     * D, C], with siblings in comparator order.
     */
    public final List getSubtree(Project root) {
        if (root == null) return Collections.emptyList();
        List result = new ArrayList();
        result.add(root);

        for (Project c : (List<Project>) getChildren(root)) {
            result.addAll(getSubtree(c));
        }
        return result;
    }

    /**
     * Counts second-level timers only. With active true it waits on loadedLatch and skips inactive
     * ones. The latch wait happens while this monitor is held.
     */
    public final long countTimers(boolean active) {
        synchronized (this) {
            if (active) {
                try {
                    loadedLatch.await();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            } else {
                awaitReady();
            }

            if (dirty) {
                prepareData();
            }

            int x = 0;
            for (Project i : (Collection<Project>) childTimers.values()) {
                if (active && !i.isActive()) continue;
                x++;
            }
            return x;
        }
    }

    /**
     * A direct lookup in the raw map, so it finds timers at any level and returns null for an
     * unknown id.
     */
    public final Project getTimerById(UUID id) {
        awaitReady();
        return (Project) timers.get(id);
    }

    public final Project getParentTimer(Project timer) {
        awaitReady();
        // timer must be non-null. The result is whatever the raw map holds under the timer's
        // parent id.
        return (Project) timers.get(timer.parentUuid);
    }

    public final void reload() {
        // The latches are replaced and the map cleared under lock, so readers arriving mid-reload
        // wait for the new load instead of reading an empty map, and a rebuild holding lock (its
        // child lookups wait on readyLatch) finishes on the old latches.
        synchronized (lock) {
            loadedLatch = new CountDownLatch(1);
            readyLatch = new CountDownLatch(1);
            timers.clear();
        }
        TaskQueue queue = new TaskQueueImpl(new SwitchedFactory(11));
        TaskRunnable callback = new TaskRunnable(2, this);
        ReentrantLock queueLock = queue.lock;
        queueLock.lock();
        try {
            queue.listener = callback;
            queue.notifyListener();
        } finally {
            queueLock.unlock();
        }
        queue.start();
    }

    public final void updateTimer(Project timer) {
        awaitReady();
        synchronized (lock) {
            // Row state 2 removes the entry; any other state inserts the timer or replaces the one
            // with the same UUID.
            if (Checks.equal(timer.rowState, 2)) {
                timers.remove(timer.getUuid());
            } else {
                timers.put(timer.getUuid(), timer);
            }
            // The level maps are rebuilt from the changed raw map.
            dirty = true;
        }
        // Told outside the lock: the lists wait for a load that a reload may have begun, and that
        // load takes the lock to finish.
        notifyTimerChanged(timer.getUuid());
    }

    public final Project findTimer(UUID id) {
        awaitReady();
        return (Project) timers.get(id);
    }

    public final void registerTimer(Project timer) {
        // A null timer is ignored.
        if (timer != null) {
            pendingTimers.put(timer.getUuid(), timer);
        }
    }

    // The names callers use for the members above.
    public final Project findById(UUID id) { return getTimerById(id); }
    public final Project getById(UUID id) { return getTimerById(id); }
    public final Project find(UUID id) { return getTimerById(id); }
    public final Project findProjectById(UUID id) { return getTimerById(id); }
    public final Project findProjectByUuid(UUID id) { return getTimerById(id); }
    public final Project findProject(UUID id) { return getTimerById(id); }
    public final Project findOwner(UUID id) { return getTimerById(id); }
    public final Project findTimeTree(UUID id) { return getTimerById(id); }
    public final Project timeTree(UUID id) { return getTimerById(id); }
    public final Project getProject(UUID id) { return getTimerById(id); }
    public final Project get(UUID id) { return getTimerById(id); }
    public final Project parentOf(Project timer) { return getParentTimer(timer); }
    public final Project getParent(Project timer) { return getParentTimer(timer); }
    public final long countProjects(boolean active) { return countTimers(active); }
    public final long count(boolean active) { return countTimers(active); }
    public final ArrayList getAll(boolean active) { return getAllTimers(active); }
    public final ArrayList getProjects(boolean active) { return getAllTimers(active); }
    public final ArrayList listProjects(boolean active) { return getAllTimers(active); }
    /**
     * Both listCustomers and getNodes go to the root level, not to getAllTimers.
     */
    public final ArrayList listCustomers(boolean active) { return getRootTimers(active); }
    public final ArrayList getNodes(boolean active) { return getRootTimers(active); }
    /**
     * All five write names go through postOnMainThread, and the timer's rowState decides whether
     * it is stored or removed.
     */
    public final void save(Project timer) { postOnMainThread(timer); }
    /** A timer with row state 2 is stored as deleted and then leaves the tree. */
    public final void delete(Project timer) { postOnMainThread(timer); }
    public final void saveProject(Project timer) { postOnMainThread(timer); }
    public final void insert(Project timer) { postOnMainThread(timer); }
    public final void update(Project timer) { postOnMainThread(timer); }
    public final void refresh() { reload(); }

    /** The third level of the tree, filtered and sorted as getAllTimers does. */
    public final ArrayList getTasks(boolean active) {
        // Called only for its latch wait and dirty rebuild; the returned list is discarded.
        getAllTimers(active);
        synchronized (this) {
            return filterAndSort(grandChildTimers.values(), active);
        }
    }

    /**
     * The owners one level below the timer, in a new list that callers may change: the summary
     * of one owner lists the owner's own time first and then these.
     */
    public final List findProjectPath(Project timer) {
        return new ArrayList(getChildren(timer));
    }
}
