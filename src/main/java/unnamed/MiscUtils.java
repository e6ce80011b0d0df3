/*
 * Static helpers grouped together: clamping and integer ranges, project sorting and comparison,
 * running-time lookup, time formatting, WorkManager database relocation, FTS trigger removal, a
 * segment-list search, and lock-based compare-and-set for a future's listener, value and waiter
 * fields. Project helpers read the running TimeEntry and projects through ServiceLocator. Both
 * sorting entry points choose a SortComparator mode from AppSettings' ProjectSortOrder.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.util.DisplayMetrics;
import android.view.Window;

import com.sybemex.jiffy.R;
import com.sybemex.jiffy.enums.ProjectSortOrder;

import java.io.File;
import java.lang.reflect.Method;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public abstract class MiscUtils {

    public static Method cachedMethod;
    public static boolean cachedMethodResolved;
    /**
     * Sentinel that can occupy a segment's next link; findSegment returns it to the caller instead
     * of walking on.
     */
    public static final SentinelState CLOSED;
    public static final Object LOCK;

    public static void dispatchEmpty(ResultSink sink) {
        sink.deliver(null, false);
    }

    public static long coerceIn(long value, long minimumValue, long maximumValue) {
        // Equal bounds are allowed and return that bound; only a reversed range throws.
        if (Long.compare(minimumValue, maximumValue) > 0) {
            throw new IllegalArgumentException(
                    "Cannot coerce value to an empty range: maximum " + maximumValue + " is less than minimum " + minimumValue + "."
            );
        }

        // For example, in 0..10 the value 15 gives 10, -3 gives 0, and 7 stays 7.
        return value < minimumValue ? minimumValue : (value > maximumValue ? maximumValue : value);
    }

    public static final void dropFtsTriggers(Database db) {
        // All trigger names are collected and the cursor is closed before any DROP runs, so the
        // schema is not changed while the sqlite_master query is still being stepped.
        ArrayCollector set = new ArrayCollector(10);
        Cursor2 cursor = db.prepare("SELECT name FROM sqlite_master WHERE type = 'trigger'");

        try {
            while (cursor.step()) {
                set.add(cursor.getText(0));
            }
        } catch (Throwable e) {
            CursorCloser.closeFinally(cursor, e);
            throw e;
        }

        CursorCloser.closeFinally(cursor, null);
        ListIterator namesIter = CollectionsHelper.build(set).listIterator(0);

        while (namesIter.hasNext()) {
            String name = (String) namesIter.next();
            // Only triggers with this name prefix are dropped. IF EXISTS keeps a trigger that is
            // already gone from raising an error.
            if (StringUtils.startsWith(name, "room_fts_content_sync_")) {
                MiscHelpers.executeUpdate(db, "DROP TRIGGER IF EXISTS " + name);
            }
        }
    }

    /**
     * Follows next links from start to the first segment whose id is at least id and which is not
     * removed, adding segments at the tail when the chain ends first.
     */
    public static final Object findSegment(Segment start, long id, Function2 createNewSegment) {
        while (true) {
            if (start.id >= id && !start.isRemoved()) {
                return start;
            }
            Object obj = UnsafeHolder.UNSAFE.getObjectVolatile(start, SegmentNode.nextOffset);
            // A closed chain ends the search by returning the sentinel itself, so callers must
            // check for CLOSED before casting.
            if (obj == CLOSED) return obj;
            Segment next = (Segment) obj;
            if (next == null) {
                // At the tail, a candidate with the next id is created. A thread moves onto it
                // only if its CAS fills the null link.
                Segment nextCandidate = (Segment) createNewSegment.invoke(Long.valueOf(start.id + 1), start);
                while (true) {
                    if (UnsafeHolder.UNSAFE.compareAndSwapObject(start, SegmentNode.nextOffset, null, nextCandidate)) {
                        if (start.isRemoved()) {
                            start.remove();
                        }
                        start = nextCandidate;
                        break;
                    }
                    // If another thread filled the link first, the candidate is dropped and the
                    // outer loop rereads the link. While the link is still null, the CAS is
                    // retried.
                    if (null != UnsafeHolder.UNSAFE.getObjectVolatile(start, SegmentNode.nextOffset)) break;
                }
            } else {
                start = next;
            }
        }
    }

    public static Comparator sortComparator() {
        ProjectSortOrder sortKey = AppSettings.getProjectSortOrder();

        // Ordinal 0 gives mode 16, ordinal 2 gives 18, and every other ordinal, 1 included, gives
        // 17.
        switch (sortKey.ordinal()) {
            case 0:
                return new SortComparator((byte) 16);
            case 2:
                return new SortComparator((byte) 18);
            default:
                return new SortComparator((byte) 17);
        }
    }

    public static Calendar getRunningTimeCalendar() {
        // Null unless an open-ended entry is running for a project at position 1 or higher.
        if (!hasActiveProject()) {
            return null;
        }

        TimeEntry entry = ServiceLocator.timeEntries().getRunning();
        if (entry == null || !entry.isOpenEnded()) {
            return null;
        }

        SumEntry active = ServiceLocator.daySums().forDay(CalendarUtils.dayOf(CalendarFactory.now()));

        // The span of today's sum becomes a time of day. For example, a 2 h 30 min span gives the
        // start of today plus 2 h 30 min.
        long diffMillis = active.end - active.start;
        Calendar result = CalendarFactory.now();
        CalendarUtils.resetToStartOfDay(result);
        result.add(14, (int) diffMillis);
        return result;
    }

    public static String formatTime(Context context, TimeOfDay timeOfDay, int addMinutes) {
        int hour = timeOfDay.hour;
        int minute = timeOfDay.minute;
        minute += addMinutes;

        // Minutes carry into hours and hours wrap at 24. For example, 23:50 plus 20 gives minute
        // 70, hour 24 then 0 and minute 10, so 00:10.
        hour += minute / 60;
        minute %= 60;
        hour %= 24;

        // The context's time format decides between 12- and 24-hour output; only the time of day
        // is printed.
        DateFormat format = android.text.format.DateFormat.getTimeFormat(context);
        Calendar cal = CalendarUtils.copyOf(CalendarFactory.now());
        CalendarUtils.setHourAndMinute(cal, hour, minute);
        return format.format(cal.getTime());
    }

    public static String getNavigatorName(Class clz) {
        LinkedHashMap cache = NavigatorNames.cache;
        String annotationValue = (String) cache.get(clz);

        // On a cache miss, the NamedTag2 value is read by reflection. A missing or empty value
        // reports an error and returns null without caching, so the next call looks again.
        if (annotationValue == null) {
            NamedTag2 annotation = (NamedTag2) clz.getAnnotation(NamedTag2.class);
            annotationValue = annotation != null ? annotation.value() : null;

            if (annotationValue == null || annotationValue.length() <= 0) {
                LogPreconditions.reportError("No @Navigator.Name annotation found for " + clz.getSimpleName());
                return null;
            }

            cache.put(clz, annotationValue);
        }

        return annotationValue;
    }

    public static boolean hasActiveProject() {
        TimeEntry currentOpened = ServiceLocator.timeEntries().getRunning();
        if (currentOpened != null && currentOpened.isOpenEnded()) {
            Project project = ServiceLocator.projects().getById(currentOpened.ownerId);

            // A project that exists but has position 0 or lower does not count as active.
            if (project != null && project.position >= 1) {
                return true;
            }
        }
        return false;
    }

    public static final void migrateDatabase(Context context) {
        // Runs only when the old file exists in the default databases directory. Files move to the
        // directory that WorkDatabasePaths gives.
        if (context.getDatabasePath("androidx.work.workdb").exists()) {
            Log2.get().getClass();

            File oldDb = context.getDatabasePath("androidx.work.workdb");
            File newDb = new File(WorkDatabasePaths.INSTANCE.getDatabaseDir(context), "androidx.work.workdb");
            String[] sqliteFiles = WorkDatabaseMigrations.DATABASE_EXTRA_FILES;

            int capacity = MapsHelper.mapCapacity(sqliteFiles.length);
            if (capacity < 16) {
                capacity = 16;
            }

            Map fileMap = new LinkedHashMap(capacity);

            for (String suffix : sqliteFiles) {
                // Each suffix pairs the old path plus suffix with the new path plus the same
                // suffix.
                fileMap.put(new File(oldDb.getPath() + suffix), new File(newDb.getPath() + suffix));
            }

            Map allFiles;
            if (fileMap.isEmpty()) {
                allFiles = Collections.singletonMap(oldDb, newDb);
            } else {
                // The main database is inserted after its extra files, so it is moved last.
                allFiles = new LinkedHashMap(fileMap);
                allFiles.put(oldDb, newDb);
            }

            for (Map.Entry entry : (Set<Map.Entry>) allFiles.entrySet()) {
                File from = (File) entry.getKey();
                File to = (File) entry.getValue();
                if (from.exists()) {
                    // An existing target only adds a log call; the rename is still attempted.
                    if (to.exists()) {
                        Log2.get().getClass();
                    }

                    from.renameTo(to);

                    Log2.get().getClass();
                }
            }
        }
    }

    public static final boolean isNotGetOrHead(String method) {
        // Case-sensitive, so "get" matches neither. A null method throws NullPointerException.
        return (!method.equals("GET")) && (!method.equals("HEAD"));
    }

    public static final void clearRange(Object[] array, int fromIndex, int toIndex) {
        // Clears from fromIndex up to, but not including, toIndex; nothing changes when fromIndex
        // is at or past toIndex.
        for (int i = fromIndex; i < toIndex; ++i) {
            array[i] = null;
        }
    }

    public static final void applyWindowBackground(SheetDialog activity) {
        Window window = activity.getWindow();
        if (window == null) {
            return;
        }

        DisplayMetrics displayMetrics = new DisplayMetrics();
        window.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        GradientDrawable surface = new GradientDrawable();
        surface.setShape(0);
        surface.setColor(window.getContext().getColor(R.color.color_surface));
        Drawable[] layers = new Drawable[]{
                new GradientDrawable(),
                surface
        };

        LayerDrawable drawable = new LayerDrawable(layers);
        // The surface-colored layer starts one display height below the top, so within that height
        // only the empty first layer shows.
        drawable.setLayerInsetTop(1, displayMetrics.heightPixels);
        window.setBackgroundDrawable(drawable);
    }

    public static void sortProjects(List projects) {
        if (projects == null) {
            return;
        }

        // Each list's lock is held while its children are sorted first, depth first. A null child
        // list ends that branch at the null check.
        synchronized (projects) {
            for (Project project : (List<Project>) projects) {
                sortProjects(project.getChildren());
            }

            ProjectSortOrder order = AppSettings.getProjectSortOrder();

            switch (order.ordinal()) {
                case 0:
                    Collections.sort(projects, new SortComparator((byte) 16));
                    break;
                case 1:
                    Collections.sort(projects, new SortComparator((byte) 17));
                    break;
                case 2:
                    Collections.sort(projects, new SortComparator((byte) 18));
                    break;
                // Unlike sortComparator, an ordinal outside 0 to 2 leaves the list in its current
                // order.
                default:
                    break;
            }
        }
    }

    public static int compareByParentName(Project lhs, Project rhs) {
        int result = 0;
        Project parentLhs = ServiceLocator.projects().getParent(lhs);
        Project parentRhs = ServiceLocator.projects().getParent(rhs);

        Comparator<String> cmp = String.CASE_INSENSITIVE_ORDER;

        // Parent names decide, case-insensitively, only when both projects have a parent.
        // Otherwise, or on a tie, the projects' own names decide.
        if (parentLhs != null && parentRhs != null) {
            String aName = parentLhs.name;
            String bName = parentRhs.name;
            result = cmp.compare(aName, bName);
        }

        if (result == 0) {
            String aName = lhs.name;
            String bName = rhs.name;

            result = cmp.compare(aName, bName);
        }

        return result;
    }

    public static int compareByName(Project lhs, Project rhs) {
        String aName = lhs.name;
        String bName = rhs.name;

        Comparator<String> cmp = String.CASE_INSENSITIVE_ORDER;

        int result = cmp.compare(aName, bName);

        // Equal names fall back to the parents' names when both projects have a parent; otherwise
        // the result stays 0.
        if (result == 0) {
            Project parentA = ServiceLocator.projects().getParent(lhs);
            Project parentB = ServiceLocator.projects().getParent(rhs);

            if (parentA != null && parentB != null) {
                String parentAName = parentA.name;
                String parentBName = parentB.name;
                result = cmp.compare(parentAName, parentBName);
            }
        }

        return result;
    }

    public static IntProgression fromClosedRange(IntRange range, int step) {
        if (step <= 0) {
            throw new IllegalArgumentException("Step must be positive, was: " + step + ".");
        } else {
            int first = range.first;
            int last = range.last;
            int stp = range.step;

            // The size of the step comes from step and its sign from the range's step. For
            // example, 10 down to 1 with step -1, given step 3, yields 10, 1, -3.
            return new IntProgression(first, last, stp > 0 ? step : -step);
        }
    }

    public static final String joinToString(Object[] array, int offset, int length, Collection2 source) {
        StringBuilder stringbuilder = new StringBuilder(length * 3 + 2);
        stringbuilder.append("[");

        for (int i = 0; i < length; ++i) {
            if (i <= 0) {
                Object object = array[offset + i];
                // An element that is the collection itself is printed as a placeholder, not
                // through its own toString.
                if (object == source) {
                    stringbuilder.append("(this Collection)");
                } else {
                    stringbuilder.append(object);
                }
            } else {
                stringbuilder.append(", ");
                Object object = array[offset + i];
                if (object == source) {
                    stringbuilder.append("(this Collection)");
                } else {
                    stringbuilder.append(object);
                }
            }
        }

        stringbuilder.append("]");
        return stringbuilder.toString();
    }

    public static IntRange rangeUntil(int start, int to) {
        // At Integer.MIN_VALUE, to - 1 would overflow, so that bound yields the empty range.
        // Otherwise, for example, (0, 3) gives 0..2.
        if (to <= Integer.MIN_VALUE) {
            IntRange emptyRange = IntRange.EMPTY;
            return IntRange.EMPTY;
        } else {
            return new IntRange(start, to - 1, 1);
        }
    }

    public static boolean areEqual(Object first, Object second) {
        return first == second || first != null && first.equals(second);
    }

    public static boolean casLoop(AtomicReferenceFieldUpdater updater, Holder thisRef, Object expect, Object update) {
        do {
            if (updater.compareAndSet(thisRef, expect, update)) {
                return true;
            }
        } while (updater.get(thisRef) == expect || updater.get(thisRef) == expect);

        return false;
    }

    public boolean casRunner(ListenableFuture thisRef, Runner expect, Runner update) {
        // The field is compared by reference and replaced under thisRef's monitor, so the check
        // and the write cannot interleave with the other lock-based calls on the same object.
        synchronized (thisRef) {
            if (thisRef.listeners == expect) {
                thisRef.listeners = update;
                return true;
            } else {
                return false;
            }
        }
    }

    public boolean casValue(ListenableFuture thisRef, Object expect, Object update) {
        synchronized (thisRef) {
            if (thisRef.value == expect) {
                thisRef.value = update;
                return true;
            } else {
                return false;
            }
        }
    }

    public boolean casNode(ListenableFuture thisRef, Node expect, Node update) {
        synchronized (thisRef) {
            if (thisRef.waiters == expect) {
                thisRef.waiters = update;
                return true;
            } else {
                return false;
            }
        }
    }

    public void setNext(Node node, Node val) {
        node.next = val;
    }

    public void setThread(Node node, Thread val) {
        node.thread = val;
    }

    static {
        CLOSED = new SentinelState("CLOSED", (byte) 5);
        LOCK = new Object();
    }

}
