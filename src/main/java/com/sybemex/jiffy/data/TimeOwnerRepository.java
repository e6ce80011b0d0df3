package com.sybemex.jiffy.data;

import com.sybemex.jiffy.helpers.Range;
import com.sybemex.jiffy.mediate.JUID;

import java.time.Instant;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;
import java.util.UUID;

import app.calendar2.RangeUnit;
import app.calendar2.TimeRange;
import app.data.query.TimeEntryRepository;
import app.data.query.TimerOwnerRepo;
import app.di.AppContainer;
import app.model2.DayId;
import app.model2.Project;
import app.model2.WorkDay;
import app.model3.Destination;
import app.model3.RoomJiffyTime;
import app.model3.RoomTimeEntry;
import unnamed.ServiceLocator;

/**
 * The older screens' owners (TimeOwner) and time entries (TimeEntry). They are read from and
 * saved to the app's stores, TimerOwnerRepo (app.model2.Project rows) and TimeEntryRepository
 * (app.model3.RoomTimeEntry rows), converted on the way.
 */
public final class TimeOwnerRepository {
    private static final int ROW_ACTIVE = 1;
    private static final int ROW_DELETED = 2;

    private TimeOwnerRepository() {
    }

    private static TimerOwnerRepo owners() {
        return ServiceLocator.projects();
    }

    private static TimeEntryRepository entries() {
        return AppContainer.getTimeEntryRepo();
    }

    /** The owner as the older screens see it; null for null. */
    public static TimeOwner toOwner(Project project) {
        if (project == null) {
            return null;
        }
        TimeOwner owner = new TimeOwner();
        owner.setId(project.uuid);
        owner.setUuid(project.uuid);
        owner.setDatabaseId(project.localId);
        owner.setName(project.name);
        owner.setColor(project.color);
        owner.setArchived(project.archived);
        owner.setParentUuid(project.parentUuid);
        owner.setLastUsed(project.lastChanged);
        owner.applyChange();
        owner.setLastChanged(project.lastChanged);
        owner.setLocal(project.local);
        return owner;
    }

    /** The entry as the older screens see it; null for null. */
    public static TimeEntry toEntry(RoomTimeEntry room) {
        if (room == null) {
            return null;
        }
        TimeEntry entry = new TimeEntry();
        entry.setId(room.id);
        entry.setOwnerId(room.ownerId == null ? JUID.nullUUID : room.ownerId);
        entry.setStartTime(room.startTime.instant.toEpochMilli());
        entry.setStartTimeZone(TimeZone.getTimeZone(room.startTime.zoneId));
        if (room.isRunning()) {
            entry.setEndTime(-1L);
        } else {
            entry.setEndTime(room.stopTime.instant.toEpochMilli());
            entry.setEndTimeZone(TimeZone.getTimeZone(room.stopTime.zoneId));
        }
        entry.setComment(room.note);
        entry.applyChange();
        if (room.rowState == ROW_DELETED) {
            entry.setChangeType(ChangeType.deleted);
        }
        entry.setLastChanged(room.lastChanged == null ? 0L : room.lastChanged.toEpochMilli());
        entry.setLocal(!room.synced);
        return entry;
    }

    /** The row that stores the entry. */
    public static RoomTimeEntry toRoomEntry(TimeEntry entry) {
        RoomJiffyTime start = new RoomJiffyTime(Instant.ofEpochMilli(entry.getStartMillis()),
                entry.getStartTimeZone().toZoneId());
        RoomJiffyTime stop = entry.isRunning() ? null
                : new RoomJiffyTime(Instant.ofEpochMilli(entry.getEndMillis()), entry.getEndTimeZone().toZoneId());
        UUID id = entry.getId() == null ? UUID.randomUUID() : entry.getId();
        int rowState = entry.getChangeType() == ChangeType.deleted ? ROW_DELETED : ROW_ACTIVE;
        return new RoomTimeEntry(id, rowState, false, Instant.ofEpochMilli(entry.getLastChanged()),
                Destination.Unknown, start, stop, entry.getOwnerId(), false, entry.getComment());
    }

    private static List<TimeEntry> toEntries(List rows) {
        List<TimeEntry> list = new ArrayList<>();
        for (Object row : rows) {
            list.add(toEntry((RoomTimeEntry) row));
        }
        return list;
    }

    private static List<TimeOwner> toOwners(List projects) {
        List<TimeOwner> list = new ArrayList<>();
        for (Object project : projects) {
            list.add(toOwner((Project) project));
        }
        return list;
    }

    /** A TimeRange over the same instants, for the entry store. */
    static TimeRange toTimeRange(Range range) {
        ZoneId zone = ZoneId.systemDefault();
        return new TimeRange(RangeUnit.Custom, ZonedDateTime.ofInstant(Instant.ofEpochMilli(range.getStart()), zone),
                ZonedDateTime.ofInstant(Instant.ofEpochMilli(range.getEnd()), zone), null, 16);
    }

    public static TimeOwner getOwner(UUID id) {
        return id == null ? null : toOwner(owners().getTimerById(id));
    }

    private static final TimeOwnerRepository INSTANCE = new TimeOwnerRepository();

    /** The repository as the old screens reach it; its members are the static ones. */
    public static TimeOwnerRepository getInstance() {
        return INSTANCE;
    }

    public static TimeOwner getTimeOwner(UUID id) {
        return getOwner(id);
    }

    public static TimeOwner findTimeOwner(UUID id) {
        return getOwner(id);
    }

    public static TimeOwner findOwner(UUID id) {
        return getOwner(id);
    }

    public static TimeOwner findByUuid(UUID id) {
        return getOwner(id);
    }

    public static TimeOwner loadOwner(UUID id) {
        return getOwner(id);
    }

    /** The active owners (projects and tasks). */
    public static List<TimeOwner> getOwners() {
        return toOwners(owners().getAllTimers(true));
    }

    public static List<TimeOwner> getAllOwners() {
        return toOwners(owners().snapshotAllTimers(false));
    }

    /** The running entry, as the old header opens it for editing; null when none runs. */
    public static TimeEntry getRunningTime() {
        return getRunningEntry();
    }

    public static TimeEntry getRunningEntry() {
        return toEntry(entries().findRunning());
    }

    public static TimeEntry getActiveEntry() {
        return toEntry(entries().getEarliestActive());
    }

    public static List<TimeEntry> getEntriesInRange(Range range) {
        return toEntries(entries().getEntriesInRange(toTimeRange(range)));
    }

    public static List<TimeEntry> getEntriesForOwner(UUID ownerId) {
        return toEntries(entries().getEntriesForOwner(ownerId));
    }

    /** Stores a time entry or an owner, and applies its pending change. */
    public static void save(DataObject object) {
        if (object instanceof TimeEntry) {
            entries().saveEntry(toRoomEntry((TimeEntry) object));
        } else if (object instanceof TimeOwner) {
            saveOwner((TimeOwner) object);
        } else {
            throw new IllegalArgumentException("Not stored here: " + object);
        }
        if (object.getChangeType() != null) {
            object.applyChange();
        }
    }

    private static void saveOwner(TimeOwner owner) {
        Project project = owners().getTimerById(owner.getUuid());
        if (project == null) {
            TimeOwner parent = owner.getParent();
            UUID parentId = parent == null ? JUID.nullUUID : parent.getUuid();
            project = new Project(owner.getUuid(), owner.getLastChanged(), ROW_ACTIVE, parentId, owner.getName(),
                    owner.getColor() == null ? 0 : owner.getColor(), owner.isArchived(), 0, null);
        } else {
            project.name = owner.getName();
            project.color = owner.getColor();
            project.archived = owner.isArchived();
            project.lastChanged = owner.getLastChanged();
        }
        if (owner.getChangeType() == ChangeType.deleted) {
            project.rowState = ROW_DELETED;
        }
        owners().postOnMainThread(project);
    }

    /** The entries that overlap the span from start to end, in epoch millis. */
    public static List<TimeEntry> getTimeEntries(long start, long end) {
        return getEntriesInRange(new Range(start, end));
    }

    /** The weekly schedule, as the settings page lists it. */
    public static List<BaseWorkTime> getWorkTimes() {
        return getBaseWorkTimes();
    }

    /** A stored setting, created with the default value on first use. */
    public static unnamed.StringFlagSetting getSetting(String key, String defaultValue) {
        return unnamed.JiffyDao.getOrCreate(key, defaultValue);
    }

    /** The expected work time of each weekday, from the app's weekly schedule. */
    public static List<BaseWorkTime> getBaseWorkTimes() {
        List<BaseWorkTime> list = new ArrayList<>();
        for (Object row : AppContainer.getFallback().entries) {
            WorkDay day = (WorkDay) row;
            list.add(new BaseWorkTime(day.uuid, day.day, day.workHours));
        }
        return list;
    }

    /** The days in the range whose expected work time was set apart from their weekday's. */
    public static List<OverrideWorkTime> getOverrideWorkTimes(Range range) {
        List<OverrideWorkTime> list = new ArrayList<>();
        Calendar day = com.sybemex.jiffy.helpers.CalendarComparer.getPeriodStart(
                app.time.Clock.calendarOf(range.getStart()), RangeUnit.Day);
        while (day.getTimeInMillis() < range.getEnd()) {
            DayId dayId = new DayId(ZonedDateTime.ofInstant(day.toInstant(), ZoneId.systemDefault()));
            app.model3.WorkTimeAdjustment adjustment = AppContainer.getSettings().repo.dao.create(dayId, 1);
            if (adjustment != null) {
                list.add(new OverrideWorkTime((Calendar) day.clone(), adjustment.newExpectedWorkTime));
            }
            day.add(Calendar.DAY_OF_YEAR, 1);
        }
        return list;
    }

    /** Stores the day's expected work time; notify also tells the open screens. */
    public static void saveOverrideWorkTime(OverrideWorkTime workTime, boolean notify) {
        ZonedDateTime day = ZonedDateTime.ofInstant(workTime.getDay().toCalendar().toInstant(), ZoneId.systemDefault());
        AppContainer.getSettings().setWorkTime(day, workTime.getDurationMillis());
        if (notify) {
            app.ui2.AppContainer.getApp().sendBroadcast(com.sybemex.jiffy.broadcast.BroadcastActions.createDataChangedIntent());
        }
    }

    /** The owner's entries, running or not. */
    public static List<TimeEntry> getEntries(TimeOwner owner) {
        return getEntriesForOwner(owner.getUuid());
    }

    /** The owner's own running entry, or null. */
    public static TimeEntry getRunningEntry(TimeOwner owner) {
        Project project = owners().getTimerById(owner.getUuid());
        return project == null ? null : toEntry(entries().getActiveEntryFor(project));
    }

    /** Hands all of one owner's entries to another. */
    public static void moveEntries(TimeOwner from, TimeOwner to) {
        for (TimeEntry entry : getEntries(from)) {
            entry.setOwnerId(to.getUuid());
            entry.markChanged();
            save(entry);
        }
    }

    /** Marks the entry deleted and stores it; notify also tells the open screens. */
    public static void deleteEntry(TimeEntry entry, boolean notify) {
        entry.setChangeType(ChangeType.deleted);
        save(entry);
        if (notify) {
            app.ui2.AppContainer.getApp().sendBroadcast(com.sybemex.jiffy.broadcast.BroadcastActions.createDataChangedIntent());
        }
    }
}
