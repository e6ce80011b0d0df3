package com.sybemex.jiffy.data;

import com.sybemex.jiffy.helpers.CalendarComparer;
import com.sybemex.jiffy.helpers.Range;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.UUID;

import app.calendar2.RangeUnit;
import app.data.query.TimeEntryRepository;
import app.data.query.TimerOwnerRepo;
import app.di.AppContainer;
import app.jiffy.util.JiffyUtils;
import app.model2.Project;
import app.model2.WorkDay;
import app.model3.RoomTimeEntry;
import unnamed.ServiceLocator;

/**
 * The oldest screens' store, which keys owners (TimeTreeData) by their database row id. It reads
 * and writes the app's owner tree (TimerOwnerRepo, where the row id is Project.localId), its time
 * entries (TimeEntryRepository, as TimeData) and its weekly work times (AppContainer.getFallback()).
 */
public final class TimeDataStore {
    private static volatile boolean ready;

    private TimeDataStore() {
    }

    private static TimerOwnerRepo owners() {
        return ServiceLocator.projects();
    }

    /** The owner as the oldest screens see it; null for null. */
    public static TimeTreeData toTreeData(Project project) {
        if (project == null) {
            return null;
        }
        TimeTreeData data = new TimeTreeData();
        data.setId(project.uuid);
        data.setKey(project.localId);
        data.setSortOrder(project.position);
        Project parent = owners().getParentTimer(project);
        data.setParentKey(parent == null ? null : parent.localId);
        data.setLabel(project.name);
        data.setColor(project.color);
        data.setArchived(project.archived);
        data.setEnabled(!project.archived);
        return data;
    }

    /** Every owner, roots and grandchildren included, sorted as the owner lists are. */
    private static List allOwners() {
        return owners().filterAndSort(owners().timers.values(), false);
    }

    private static Project findProject(long key) {
        for (Object timer : allOwners()) {
            if (((Project) timer).localId == key) {
                return (Project) timer;
            }
        }
        return null;
    }

    /** The owner with the row id, or null (also for a null id). */
    public static TimeTreeData getTimeTree(Long key) {
        return key == null ? null : toTreeData(findProject(key));
    }

    public static TimeTreeData getTimeTreeData(Long key) {
        return getTimeTree(key);
    }

    /** Every owner, archived ones included. */
    public static List<TimeTreeData> getTreeItems() {
        List<TimeTreeData> list = new ArrayList<>();
        for (Object timer : allOwners()) {
            list.add(toTreeData((Project) timer));
        }
        return list;
    }

    /** The owners whose parent has the row id. */
    public static List<TimeTreeData> getChildren(Long key) {
        return getChildren(getTreeItems(), key);
    }

    private static List<TimeTreeData> getChildren(List<TimeTreeData> items, Long key) {
        List<TimeTreeData> list = new ArrayList<>();
        for (TimeTreeData data : items) {
            if (key == null ? data.getParentKey() == null : key.equals(data.getParentKey())) {
                list.add(data);
            }
        }
        return list;
    }

    /** The projects of a customer: the owners below the one with the row id. */
    public static List<TimeTreeData> getProjects(Long key) {
        return getChildren(key);
    }

    /** How many weeks back a range picker reaches, as stored under "rangeWeeks" (0 if unset). */
    public static int getRangeWeeks() {
        return com.sybemex.jiffy.AppPreferences.getInt("rangeWeeks");
    }

    /** Stores the day's expected work time and tells the open screens. */
    public static void saveOverride(OverrideWorkTime workTime) {
        TimeOwnerRepository.saveOverrideWorkTime(workTime, true);
    }

    /** Drops the day's own expected work time: the day takes its weekday's again. */
    public static void removeOverride(OverrideWorkTime workTime) {
        java.util.Calendar day = workTime.getDay().toCalendar();
        long weekdayTime = AppContainer.getFallback().forDay(day.get(java.util.Calendar.DAY_OF_WEEK)).workHours;
        TimeOwnerRepository.saveOverrideWorkTime(new OverrideWorkTime(day, weekdayTime), true);
    }

    public static TimeTreeData getParent(TimeTreeData data) {
        return getTimeTree(data.getParentKey());
    }

    private static TimeEntryRepository entries() {
        return AppContainer.getTimeEntryRepo();
    }

    /** The entry as the oldest screens see it (keyed by its id's bits); null for null. */
    public static TimeData toTimeData(RoomTimeEntry entry) {
        if (entry == null) {
            return null;
        }
        TimeData data = new TimeData();
        data.setId(entry.id);
        data.setKey(entry.id.getMostSignificantBits() ^ entry.id.getLeastSignificantBits());
        Project owner = entry.ownerId == null ? null : owners().getTimerById(entry.ownerId);
        data.setParentId(owner == null ? -1 : owner.localId);
        data.setStartTime(entry.startTime.instant.toEpochMilli());
        data.setEndTime(entry.isRunning() ? -1 : entry.stopTime.instant.toEpochMilli());
        data.setNote(entry.note);
        data.markValid();
        return data;
    }

    private static List<TimeData> toTimeData(List rows) {
        List<TimeData> list = new ArrayList<>();
        for (Object row : rows) {
            list.add(toTimeData((RoomTimeEntry) row));
        }
        return list;
    }

    /** Loads the owner tree. */
    public static void initialize() {
        ServiceLocator.populate();
    }

    /** Marks the store as set up; isReady() tells from then on. */
    public static void completeInitialization() {
        ready = true;
    }

    public static boolean isReady() {
        return ready;
    }

    /** The weekly schedule: one work time per weekday. */
    public static List<BaseWorkTime> getWorkTimes() {
        return TimeOwnerRepository.getBaseWorkTimes();
    }

    /** Adds a weekday's work time to the schedule; it replaces the one that day had. */
    public static void addWorkTime(BaseWorkTime workTime) {
        saveBaseWorkTime(workTime);
    }

    /** Empties the schedule: every weekday expects no work. */
    public static void deleteAllWorkTimes() {
        for (int day = Calendar.SUNDAY; day <= Calendar.SATURDAY; day++) {
            saveBaseWorkTime(new BaseWorkTime(day, 0L));
        }
    }

    /** Stores the weekday's expected work time in the weekly schedule. */
    public static void saveBaseWorkTime(BaseWorkTime workTime) {
        AppContainer.getFallback().addEntry(
                new WorkDay(UUID.randomUUID(), workTime.getDayOfWeek(), workTime.getDurationMillis())).execute();
    }

    /** The entries that overlap the range. */
    public static List<TimeData> getTimes(Range range) {
        return toTimeData(entries().getEntriesInRange(TimeOwnerRepository.toTimeRange(range)));
    }

    /** The latest entry, running or not, or null. */
    public static TimeData getLastTime() {
        return toTimeData(entries().getLatestActive());
    }

    public static TimeData getRunningEntry() {
        return toTimeData(entries().findRunning());
    }

    /** The owner's running entry, or null. */
    public static TimeData getCurrentEntry(TimeTreeData item) {
        Project project = findProject(item.getKey());
        return project == null ? null : toTimeData(entries().getActiveEntryFor(project));
    }

    /** Today's tracked time, the running entry up to now included. */
    public static JiffyDuration getDayTotal() {
        Range today = CalendarComparer.getRange(Calendar.getInstance(), RangeUnit.Day);
        long total = 0;
        for (TimeData data : getTimes(today)) {
            total += data.getOverlapDuration(today);
        }
        return new JiffyDuration(total);
    }

    /** The time tracked on the owner within the range, and on its descendants if asked. */
    public static long getTotalMillis(TimeTreeData item, Range range, boolean withChildren) {
        long total = 0;
        for (TimeData data : getEntries(item, range, withChildren)) {
            total += data.getOverlapDuration(range);
        }
        return total;
    }

    /** The owner's entries that overlap the range, and its descendants' if asked. */
    public static List<TimeData> getEntries(TimeTreeData item, Range range, boolean withChildren) {
        List<Long> keys = new ArrayList<>();
        keys.add(item.getKey());
        List<TimeTreeData> items = withChildren ? getTreeItems() : null;
        for (int i = 0; withChildren && i < keys.size(); i++) {
            for (TimeTreeData child : getChildren(items, keys.get(i))) {
                keys.add(child.getKey());
            }
        }
        List<TimeData> list = new ArrayList<>();
        for (TimeData data : getTimes(range)) {
            if (keys.contains(data.getParentId())) {
                list.add(data);
            }
        }
        return list;
    }

    public static List<TimeTreeData> getTreesByDepth(int depth) {
        return getTreeItems(depth);
    }

    public static List<TimeTreeData> getChildTrees(Long key) {
        return getChildren(key);
    }

    public static TimeTreeData getTree(Long key) {
        return getTimeTree(key);
    }

    public static TimeTreeData getTreeItem(long key) {
        return getTimeTree(key);
    }

    /** The top of the owner's branch; the owner itself when it has no parent. */
    public static TimeTreeData getRootItem(TimeTreeData item) {
        TimeTreeData root = item;
        TimeTreeData parent = getParent(root);
        while (parent != null && !parent.equals(root)) {
            root = parent;
            parent = getParent(root);
        }
        return root;
    }

    /** The owners at the depth, 0 being the top level. */
    public static List<TimeTreeData> getTreeItems(int depth) {
        List<TimeTreeData> list = new ArrayList<>();
        for (TimeTreeData data : getTreeItems()) {
            if (data.getDepth() == depth) {
                list.add(data);
            }
        }
        return list;
    }

    /** The children of the owner with the id. */
    public static List<TimeTreeData> getChildren(UUID id) {
        Project project = owners().getTimerById(id);
        return project == null ? new ArrayList<TimeTreeData>() : getChildren(project.localId);
    }

    /** Deletes the owner and its descendants. */
    public static void deleteTreeItem(TimeTreeData item) {
        Project project = findProject(item.getKey());
        if (project != null) {
            JiffyUtils.deleteWithChildren(project);
        }
    }

    /** Stores the owner's label, color and archived flag. */
    public static void updateTreeItem(TimeTreeData item) {
        Project project = findProject(item.getKey());
        if (project != null) {
            project.setName(item.getLabel());
            project.setColor(item.getColor());
            project.setArchived(item.isArchived());
            owners().postOnMainThread(project);
        }
    }

    /** A stored setting as PreferenceData, created with the default value on first use. */
    public static PreferenceData getPreference(String key, String defaultValue) {
        unnamed.StringFlagSetting setting = TimeOwnerRepository.getSetting(key, defaultValue);
        PreferenceData data = new PreferenceData();
        data.key = key;
        data.setValue(setting == null ? defaultValue : setting.value);
        return data;
    }
}
