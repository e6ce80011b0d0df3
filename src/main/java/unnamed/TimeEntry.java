/*
 * Immutable time-tracking record holding an id, a row state, sync and lock flags, a last-change
 * instant and method, an owner, a note, a start, and an optional stop. Instances come from the
 * Room form through of, from the mask constructor that fills in defaults, or from copy, which the
 * with... methods and clampToRange call with a mask that keeps every other field. The duration
 * methods treat a null or pre-epoch stop as still running and use a caller-supplied time in its
 * place. They then clip the span to a range and floor negative results at zero; durationMillis
 * also rounds both ends to the minute for closed entries.
 */
package unnamed;

import app.time.Clock;

import app.calendar2.TimeRange;
import app.model3.Destination;
import com.sybemex.jiffy.mediate.JUID;

import java.time.Duration;
import java.time.Instant;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.temporal.ChronoUnit;
import java.util.Objects;
import java.util.UUID;

public final class TimeEntry {
    /** The entry's duration up to now while it runs (app.model3.RoomTimeEntry.durationNow). */
    public static Duration duration(app.model3.RoomTimeEntry entry) {
        return app.model3.RoomTimeEntry.durationNow(entry);
    }

    /** The same entry from its Room form (app.model3.RoomTimeEntry), in which the database hands it on. */
    public static TimeEntry of(app.model3.RoomTimeEntry entry) {
        // The stop stays null when the Room entry has none.
        return new TimeEntry(entry.id, entry.rowState, entry.synced, entry.lastChanged, entry.lastChangedMethod,
                new ZonedTimestamp(entry.startTime.instant, entry.startTime.zoneId),
                entry.stopTime == null ? null : new ZonedTimestamp(entry.stopTime.instant, entry.stopTime.zoneId),
                entry.ownerId, entry.locked, entry.note);
    }


    public static final TaggedObject DEFAULT = new TaggedObject((byte) 8);

    public final UUID id;

    public final int rowState; // 1 active, 2 deleted

    public final boolean synced;

    public final Instant lastChanged;

    public final Destination lastChangedMethod;

    public final ZonedTimestamp startTime;

    /**
     * Null, or an instant before the epoch as made by getStopTimeOrDefault, means the entry is
     * still running.
     */
    public final ZonedTimestamp stopTime;

    public final UUID ownerId;

    public final boolean locked;

    public final String note;

    public TimeEntry() {
        // 1023 sets all ten bits from 1 to 512, so every argument is replaced: a random id, row
        // state 1, now from Clock, a start of now, no stop, JUID.nullUUID as owner, and no note.
        this(null, 0, null, null, null, null, null, 1023);
    }

    // Each set bit in mask replaces the matching argument with its default value.
    public TimeEntry(
            UUID id,
            int rowState,
            Instant lastChanged,
            ZonedTimestamp startTime,
            ZonedTimestamp stopTime,
            UUID ownerId,
            String note,
            int mask)
    {
        // Bits 4, 16 and 256 are not tested: synced is always true, the method Unknown and locked
        // false.
        this(
                (mask & 1) != 0 ? UUID.randomUUID() : id,
                (mask & 2) != 0 ? 1 : rowState,
                true,
                (mask & 8) != 0 ? Clock.getInstant() : lastChanged,
                Destination.Unknown,
                (mask & 32) != 0 ? new ZonedTimestamp(Objects.requireNonNull(ZonedDateTime.now())) : startTime,
                (mask & 64) != 0 ? null : stopTime,
                (mask & 128) != 0 ? JUID.nullUUID : ownerId,
                false,
                (mask & 512) != 0 ? null : note);
    }

    public TimeEntry(
            UUID id,
            int rowState,
            boolean synced,
            Instant lastChanged,
            Destination lastChangedMethod,
            ZonedTimestamp startTime,
            ZonedTimestamp stopTime,
            UUID ownerId,
            boolean locked,
            String note)
    {
        Objects.requireNonNull(id);
        // A zero row state is rejected; throw null raises a NullPointerException.
        if (rowState == 0) throw null;
        Objects.requireNonNull(lastChanged);
        Objects.requireNonNull(startTime);
        Objects.requireNonNull(ownerId);
        this.id = id;
        this.rowState = rowState;
        this.synced = synced;
        this.lastChanged = lastChanged;
        this.lastChangedMethod = lastChangedMethod;
        this.startTime = startTime;
        this.stopTime = stopTime;
        this.ownerId = ownerId;
        this.locked = locked;
        this.note = note;
    }

    /**
     * Returns the stored stop unless it, or its instant, is null or lies before the epoch; then
     * the given time is used. For example, a stop at -1 ms yields the given time, while exactly 0
     * ms is kept.
     */
    public final ZonedTimestamp effectiveStopTime(ZonedDateTime zonedDateTime) {
        Objects.requireNonNull(zonedDateTime);
        ZonedTimestamp zonedTimestamp = this.stopTime;
        Instant returnedInstant;
        long returnedInstantEpochMilli = -1;
        if (zonedTimestamp != null
                && (returnedInstant = zonedTimestamp.instant) != null)
        {
            returnedInstantEpochMilli = returnedInstant.toEpochMilli();
        }

        if (returnedInstantEpochMilli < 0L) {
            return new ZonedTimestamp(zonedDateTime);
        }
        Objects.requireNonNull(zonedTimestamp);
        return zonedTimestamp;
    }

    /**
     * Clips to [start, end] and uses Clock's current time as the stop of a running entry.
     */
    public final java.time.Duration durationBetween(ZonedDateTime start, ZonedDateTime end) {
        Objects.requireNonNull(end);
        ZonedDateTime nowDateTime = Clock.getZonedDateTime();
        Objects.requireNonNull(nowDateTime);
        ZonedDateTime startDateTime = start;
        ZonedDateTime endDateTime = end;
        return clampedDuration(startDateTime, endDateTime, nowDateTime);
    }

    /**
     * Not clipped or floored, so a given time earlier than the start gives a negative duration for
     * a running entry.
     */
    public final java.time.Duration durationUntil(ZonedDateTime zonedDateTime) {
        ZonedTimestamp zonedTimestamp = this.startTime;
        java.time.Duration duration = java.time.Duration.between(
                zonedTimestamp.instant,
                effectiveStopTime(zonedDateTime).instant);
        Objects.requireNonNull(duration);
        return duration;
    }

    /**
     * Overlap of [startTime, effective stop] with [rangeStart, rangeEnd]; the third argument
     * stands in as the stop of a running entry. For example, an entry from 09:00 to 17:00 against
     * a range from 12:00 to 24:00 gives 12:00 to 17:00, 5 hours, and an entry wholly before the
     * range gives a negative span that becomes ZERO.
     */
    public final java.time.Duration clampedDuration(ZonedDateTime rangeStart,
                                                    ZonedDateTime rangeEnd,
                                                    ZonedDateTime rangeEndExclusiveCheck)
    {
        Objects.requireNonNull(rangeStart);
        Objects.requireNonNull(rangeEnd);
        Objects.requireNonNull(rangeEndExclusiveCheck);
        Instant rangeStartInstant = rangeStart.toInstant();
        Instant rangeEndInstant = rangeEnd.toInstant();
        Instant stopInstant = effectiveStopTime(rangeEndExclusiveCheck).instant;

        ZonedTimestamp zonedTimestamp = this.startTime;

        Instant startInstant = null;
        if (zonedTimestamp.instant.compareTo(rangeStartInstant) >= 0) {
            startInstant = zonedTimestamp.instant;
        } else {
            startInstant = rangeStartInstant;
        }

        Instant endInstant;
        if (stopInstant.compareTo(rangeEndInstant) > 0) {
            endInstant = rangeEndInstant;
        } else {
            endInstant = stopInstant;
        }

        java.time.Duration duration = java.time.Duration.between(startInstant, endInstant);
        if (duration.isNegative()) {
            duration = null;
        }
        if (duration == null) {
            duration = java.time.Duration.ZERO;
            Objects.requireNonNull(duration);
        }
        return duration;
    }

    public final long durationMillis(TimeRange range, ZonedDateTime zonedDateTime) {
        Objects.requireNonNull(range);
        ZonedDateTime end = range.stop;
        Objects.requireNonNull(zonedDateTime);

        // Running entries skip the minute rounding below.
        if (isOpenEnded()) {
            return clampedDuration(range.start, end, zonedDateTime).toMillis();
        }

        Instant startInstant = range.start.toInstant();
        Objects.requireNonNull(startInstant);
        Instant endInstant = end.toInstant();
        Objects.requireNonNull(endInstant);
        Instant effectiveStopInstant = effectiveStopTime(zonedDateTime).instant;
        ZonedTimestamp zonedTimestamp = this.startTime;

        Instant entryStartInstant = zonedTimestamp.instant;

        Instant startInstant1 = null;
        if (entryStartInstant.compareTo(startInstant) >= 0) {
            startInstant1 = zonedTimestamp.instant;
        } else {
            startInstant1 = startInstant;
        }

        Instant endInstant1;
        if (effectiveStopInstant.compareTo(endInstant) > 0) {
            endInstant1 = endInstant;
        } else {
            endInstant1 = effectiveStopInstant;
        }

        // Closed entries round both ends to the nearest minute.
        Instant startInstant2 = startInstant1.plusSeconds(30);
        ChronoUnit minutes = ChronoUnit.MINUTES;
        startInstant2 = startInstant2.truncatedTo(minutes);
        // Adding 30 s then truncating rounds half up: 09:00:29 becomes 09:00 and 09:00:30 becomes
        // 09:01.
        Instant endInstant2 = endInstant1.plusSeconds(30);
        endInstant2 = endInstant2.truncatedTo(minutes);
        java.time.Duration duration = java.time.Duration.between(startInstant2, endInstant2);
        if (duration.isNegative()) {
            duration = null;
        }
        if (duration == null) {
            duration = java.time.Duration.ZERO;
            Objects.requireNonNull(duration);
        }
        return duration.toMillis();
    }

    public final boolean isOpenEnded() {
        ZonedTimestamp zonedTimestamp = this.stopTime;
        return zonedTimestamp == null || zonedTimestamp.instant.toEpochMilli() < 0L;
    }

    /**
     * Returns a copy whose start is raised to the range start and whose stop is lowered to the
     * earlier of the range end and nowZoned; a running entry receives that end as its stop. Mask
     * 927 is 1023 without 32 and 64, so only start and stop change.
     */
    public final TimeEntry clampToRange(TimeRange range, ZonedDateTime nowZoned) {
        Objects.requireNonNull(range);
        // The stop is the earlier of the range end and nowZoned; a tie keeps the range end.
        ZonedDateTime end = range.stop.compareTo(nowZoned) <= 0 ? range.stop : nowZoned;
        ZonedTimestamp zonedTimestamp = this.startTime;
        ZonedTimestamp zonedTimestamp1 = new ZonedTimestamp(
                Objects.requireNonNull(range.start.toInstant()),
                zonedTimestamp.zone);
        // The entry's own start is kept when it is not earlier than the range start.
        if (zonedTimestamp.compareByInstant(zonedTimestamp1) >= 0) {
            zonedTimestamp1 = zonedTimestamp;
        }
        ZonedTimestamp zonedTimestamp2 = this.stopTime;
        if (zonedTimestamp2 == null) {
            // A running entry's new stop takes the start's zone.
            zonedTimestamp2 = new ZonedTimestamp(Objects.requireNonNull(end.toInstant()), zonedTimestamp.zone);
        } else {
            ZonedTimestamp zonedTimestamp3 = new ZonedTimestamp(Objects.requireNonNull(end.toInstant()), zonedTimestamp2.zone);
            if (zonedTimestamp2.compareTo(zonedTimestamp3) > 0) {
                zonedTimestamp2 = zonedTimestamp3;
            }
        }
        return copy(this,
                null,
                0,
                null,
                null,
                zonedTimestamp1,
                zonedTimestamp2,
                null,
                null,
                927);
    }

    public final ZonedTimestamp getStopTimeOrDefault() {
        ZonedTimestamp zonedTimestamp = this.stopTime;
        if (zonedTimestamp == null) {
            // The -1 ms sentinel in the start's zone, which isOpenEnded and effectiveStopTime read
            // as running.
            zonedTimestamp = new ZonedTimestamp(Objects.requireNonNull(Instant.ofEpochMilli(-1L)), this.startTime.zone);
        }
        return zonedTimestamp;
    }

    public final TimeEntry withStartTime(long millis) {
        ZonedTimestamp zonedTimestamp = this.startTime;
        Instant instant = Instant.ofEpochMilli(millis);
        // Mask 991 is 1023 without 32, so only the start changes, keeping its zone.
        return copy(
                this,
                null,
                0,
                null,
                null,
                ZonedTimestamp.withInstant(zonedTimestamp, instant),
                null,
                null,
                null,
                991);
    }

    public final TimeEntry withStopTime(long millis) {
        ZonedTimestamp zonedTimestamp = this.stopTime;
        ZonedTimestamp zonedTimestamp1;
        // The new stop takes the zone of the existing stop, or of the start while running; mask
        // 959 replaces only the stop.
        if (zonedTimestamp == null) {
            zonedTimestamp1 = this.startTime;
        } else {
            zonedTimestamp1 = zonedTimestamp;
        }
        Instant instant = Instant.ofEpochMilli(millis);
        return copy(
                this,
                null,
                0,
                null,
                null,
                null,
                ZonedTimestamp.withInstant(zonedTimestamp1, instant),
                null,
                null,
                959);
    }

    public final TimeEntry withStopInstant(Instant instant, ZoneId zoneId) {
        Objects.requireNonNull(instant);
        Objects.requireNonNull(zoneId);
        return copy(
                this,
                null,
                0,
                null,
                null,
                null,
                new ZonedTimestamp(instant, zoneId),
                null,
                null,
                959);
    }

    public final TimeEntry withId(UUID uuid) {
        Objects.requireNonNull(uuid);
        // Mask 1022 is 1023 without bit 1, so only the id changes.
        return copy(
                this,
                uuid,
                0,
                null,
                null,
                null,
                null,
                null,
                null,
                1022);
    }

    @Override
    public final int hashCode() {
        // Combines the same ten fields that equals compares, in declaration order with multiplier
        // 31; a null stop or note contributes 0.
        int result = ((((((((id.hashCode() * 31) + Integer.hashCode(rowState)) * 31) + Boolean.hashCode(synced)) * 31)
                + lastChanged.hashCode()) * 31) + Objects.hashCode(lastChangedMethod)) * 31;
        result = (result + startTime.hashCode()) * 31;

        int hashCode;
        ZonedTimestamp zonedTimestamp = this.stopTime;
        if (zonedTimestamp == null) {
            hashCode = 0;
        } else {
            hashCode = zonedTimestamp.hashCode();
        }

        result = ((((((result + hashCode) * 31) + ownerId.hashCode()) * 31) + Boolean.hashCode(this.locked)) * 31);
        String str = this.note;

        if (str == null) {
            hashCode = 0;
        } else {
            hashCode = str.hashCode();
        }
        return result + hashCode;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            boolean isEntry = other instanceof TimeEntry;
            if (!isEntry) return false;
            TimeEntry oldValue = (TimeEntry) other;
            // Object fields are compared with Objects.equals, while primitives and
            // lastChangedMethod are compared with ==.
            if (!Objects.equals(id, oldValue.id)) return false;
            if (rowState != oldValue.rowState) return false;
            if (synced != oldValue.synced) return false;
            if (!Objects.equals(lastChanged, oldValue.lastChanged)) return false;
            if (lastChangedMethod != oldValue.lastChangedMethod) return false;
            if (!Objects.equals(startTime, oldValue.startTime)) return false;
            if (!Objects.equals(stopTime, oldValue.stopTime)) return false;
            if (!Objects.equals(ownerId, oldValue.ownerId)) return false;
            if (locked != oldValue.locked) return false;
            return Objects.equals(note, oldValue.note);
        }
        return true;
    }

    @Override
    public final String toString() {
        String rowStateString;
        switch (rowState) {
            case 1: {
                rowStateString = "active";
                break;
            }
            case 2: {
                rowStateString = "deleted";
                break;
            }
            default: {
                // A row state other than 1 or 2 prints as "null".
                rowStateString = "null";
                break;
            }
        }
        return StringUtils.closeWith(new StringBuilder("RoomTimeEntry(id=").append(id)
                .append(", rowState=").append(rowStateString)
                .append(", synced=").append(synced)
                .append(", lastChanged=").append(lastChanged)
                .append(", lastChangedMethod=").append(lastChangedMethod)
                .append(", startTime=").append(startTime)
                .append(", stopTime=").append(stopTime)
                .append(", ownerId=").append(ownerId)
                .append(", locked=").append(locked)
                .append(", note="), note, ")");
    }

    /**
     * Uses ZonedDateTime.now() directly, while elapsedMillisNow reads
     * Clock.getZonedDateTime().
     */
    public static java.time.Duration elapsedNow(TimeEntry range) {
        ZonedDateTime zonedDateTime = ZonedDateTime.now();
        Objects.requireNonNull(zonedDateTime);
        return range.durationUntil(zonedDateTime);
    }

    public static long elapsedMillisNow(TimeRange range, TimeEntry entry) {
        ZonedDateTime zonedDateTime = Clock.getZonedDateTime();
        Objects.requireNonNull(zonedDateTime);
        return entry.durationMillis(range, zonedDateTime);
    }

    public static ZonedTimestamp effectiveStopTimeNow(TimeEntry entry) {
        ZonedDateTime zonedDateTime = ZonedDateTime.now();
        Objects.requireNonNull(zonedDateTime);
        return entry.effectiveStopTime(zonedDateTime);
    }

    // Each set bit in mask keeps the entry's own value instead of the argument.
    public static TimeEntry copy(TimeEntry entry,
                                 UUID newId,
                                 int newRowState,
                                 Instant newLastChanged,
                                 Destination lastChangedMethod,
                                 ZonedTimestamp newStartTime,
                                 ZonedTimestamp newStopTime,
                                 UUID id,
                                 String note,
                                 int mask)
    {
        UUID selectedId;
        if ((mask & 1) != 0) {
            selectedId = entry.id;
        } else {
            selectedId = newId;
        }

        if ((mask & 2) != 0) newRowState = entry.rowState;
        // Bits 4 and 256 are not tested, so synced and locked are always taken from the entry.
        boolean synced = entry.synced;

        Instant selectedChanged;
        if ((mask & 8) != 0) {
            selectedChanged = entry.lastChanged;
        } else {
            selectedChanged = newLastChanged;
        }

        Destination checkOut;
        if ((mask & 16) != 0) {
            checkOut = entry.lastChangedMethod;
        } else {
            checkOut = lastChangedMethod;
        }

        ZonedTimestamp selectedStart;
        if ((mask & 32) != 0) selectedStart = entry.startTime;
        else selectedStart = newStartTime;

        ZonedTimestamp selectedStop;
        if ((mask & 64) != 0) selectedStop = entry.stopTime;
        else selectedStop = newStopTime;

        UUID selectedOwner;
        if ((mask & 128) != 0) selectedOwner = entry.ownerId;
        else selectedOwner = id;

        boolean locked = entry.locked;
        String selectedNote;
        if ((mask & 512) != 0) selectedNote = entry.note;
        else selectedNote = note;

        // Checks run after selection, so a null argument fails only when its bit is clear; for
        // example, copy with mask 959 and a null start passes because bit 32 keeps the entry's
        // start.
        Objects.requireNonNull(entry);
        Objects.requireNonNull(selectedId);
        if (newRowState == 0) throw null;
        Objects.requireNonNull(selectedChanged);
        // Unlike the constructor, copy requires a non-null lastChangedMethod, including one kept
        // from the entry through bit 16.
        Objects.requireNonNull(checkOut);
        Objects.requireNonNull(selectedStart);
        Objects.requireNonNull(selectedOwner);
        return new TimeEntry(selectedId,
                newRowState,
                synced,
                selectedChanged,
                checkOut,
                selectedStart,
                selectedStop,
                selectedOwner,
                locked,
                selectedNote);
    }
}
