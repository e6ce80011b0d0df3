/*
 * Immutable record of one timed room entry: a start, an optional stop, an owner, a note, and sync,
 * lock and change metadata. An entry with no stop, or with a stop before the epoch, counts as
 * running. For such an entry, stopTimeOr puts a caller-given lock time in place of the stop, and
 * every duration method measures from startTime to that result. The bitmask constructor and copy
 * fill or keep fields bit by bit. The with… methods and clampToRange build altered copies through
 * copy instead of mutating. The range methods clip the entry to a TimeRange, and millisInRangeAt
 * also rounds finished entries to whole minutes.
 */
package app.model3;

import app.calendar2.TimeRange;
import app.compat.EnumNames;
import com.sybemex.jiffy.mediate.JUID;
import app.sort.FieldComparator;
import app.time.Clock;

import java.time.Duration;
import java.time.Instant;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.temporal.ChronoUnit;
import java.util.Objects;
import java.util.UUID;

public final /* data */ class RoomTimeEntry {
	
	public final UUID id;
	/**
	 * The defaulting constructor sets rowState to 1 and withChangedRowState sets it to 2; toString
	 * shows it through EnumNames.toStatusName rather than as a number.
	 */
	public final int rowState;
	public final boolean synced;
	public final Instant lastChanged;
	public final Destination lastChangedMethod;
	public final RoomJiffyTime startTime;
	/**
	 * A null stopTime, or one whose instant has negative epoch millis, means the entry is still
	 * running (see isRunning).
	 */
	public final RoomJiffyTime stopTime;
	
	public final java.util.UUID ownerId;
	
	public final boolean locked;
	
	public final String note;
	
	public RoomTimeEntry()
{
		// All ten default bits are set: a fresh random id, rowState 1, synced true, lastChanged
		// from Clock, Destination.Unknown, start now, no stop, JUID.nullUUID as owner, unlocked
		// and no note.
		this(null, 0, null, null, null, null, null, 1023);
	}
	
	// Each set bit of defaults replaces the matching argument with its default value.
	public RoomTimeEntry(UUID id, int rowState, Instant lastChanged, RoomJiffyTime startTime, RoomJiffyTime stopTime, java.util.UUID ownerId, String note, int defaults)
{
		// There is no parameter for synced, lastChangedMethod or locked. Bit 4 alone sets synced,
		// bit 0x10 picks Unknown or null, and locked is always false. Example: defaults 0x41 gives
		// a random id and a null stop but uses every other argument, with synced false and
		// lastChangedMethod null.
		this(
			(defaults & 1) != 0 ? UUID.randomUUID() : id,
			(defaults & 2) != 0 ? 1 : rowState,
			(defaults & 4) != 0,
			(defaults & 8) != 0 ? Clock.getInstant() : lastChanged,
			(defaults & 0x10) != 0 ? Destination.Unknown : null,
			(defaults & 0x20) != 0 ? new RoomJiffyTime(ZonedDateTime.now()) : startTime,
			(defaults & 0x40) != 0 ? null : stopTime,
			(defaults & 0x80) != 0 ? JUID.nullUUID : ownerId,
			false,
			(defaults & 0x200) != 0 ? null : note);
	}
	
	public RoomTimeEntry(UUID id, int rowState, boolean synced, Instant lastChanged, Destination lastChangedMethod, RoomJiffyTime startTime, RoomJiffyTime stopTime, java.util.UUID ownerId, boolean locked, String note)
{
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
	
	public static RoomJiffyTime stopTimeOrNow (RoomTimeEntry entry)
{
		ZonedDateTime now = ZonedDateTime.now();
		return entry.stopTimeOr(now);
	}
	
	// Each set bit of defaults keeps the field of entry instead of the matching argument.
	public static RoomTimeEntry copy (RoomTimeEntry entry, UUID id, int rowState, Instant lastChanged, Destination lastChangedMethod, RoomJiffyTime startTime, RoomJiffyTime stopTime, java.util.UUID ownerId, String note, int defaults)
{
		// synced and locked have no argument, so a clear bit 4 or 0x100 resets them to false.
		// Example: 1022 (every bit but 1) keeps everything except the id, as withId does.
		UUID newId = (defaults & 1) != 0 ? entry.id : id;
		int newRowState = (defaults & 2) != 0 ? entry.rowState : rowState;
		boolean newSynced = (defaults & 4) != 0 ? entry.synced : false;
		Instant newLastChanged = (defaults & 8) != 0 ? entry.lastChanged : lastChanged;
		Destination newLastChangedMethod = (defaults & 0x10) != 0 ? entry.lastChangedMethod : lastChangedMethod;
		RoomJiffyTime newStartTime = (defaults & 0x20) != 0 ? entry.startTime : startTime;
		RoomJiffyTime newStopTime = (defaults & 0x40) != 0 ? entry.stopTime : stopTime;
		java.util.UUID newOwnerId = (defaults & 0x80) != 0 ? entry.ownerId : ownerId;
		boolean newLocked = (defaults & 0x100) != 0 ? entry.locked : false;
		String newNote = (defaults & 0x200) != 0 ? entry.note : note;
		return new RoomTimeEntry(newId, newRowState, newSynced, newLastChanged, newLastChangedMethod, newStartTime, newStopTime, newOwnerId, newLocked, newNote);
	}
	
	public static Duration durationNow (RoomTimeEntry entry)
{
		ZonedDateTime now = ZonedDateTime.now();
		return entry.durationAt(now);
	}
	
	public static long millisInRangeNow (RoomTimeEntry entry, TimeRange range)
{
		// Unlike stopTimeOrNow and durationNow, the current time here comes from Clock rather than
		// ZonedDateTime.now().
		ZonedDateTime lock = Clock.getZonedDateTime();
		return entry.millisInRangeAt(range, lock);
	}
	
	@Override
	public final boolean equals (Object o)
{
		if (this == o) {
			return true;
		}
		if (!(o instanceof RoomTimeEntry)) {
			return false;
		}
		RoomTimeEntry other = (RoomTimeEntry) o;
		// Every field takes part, matching hashCode; lastChangedMethod is compared by reference.
		if (!Objects.equals(this.id, other.id)) {
			return false;
		}
		if (rowState != other.rowState) {
			return false;
		}
		if (synced != other.synced) {
			return false;
		}
		if (!Objects.equals(lastChanged, other.lastChanged)) {
			return false;
		}
		if (lastChangedMethod != other.lastChangedMethod) {
			return false;
		}
		if (!Objects.equals(startTime, other.startTime)) {
			return false;
		}
		if (!Objects.equals(stopTime, other.stopTime)) {
			return false;
		}
		if (!Objects.equals(ownerId, other.ownerId)) {
			return false;
		}
		if (locked != other.locked) {
			return false;
		}
		return Objects.equals(note, other.note);
	}
	
	public final RoomJiffyTime stopTimeOr (ZonedDateTime locktime)
{
		RoomJiffyTime found = this.stopTime;
		// A missing stop, a stop with no instant, or one before the epoch (such as the -1 ms value
		// stopTimeOrUnset returns) all fall back to locktime.
		long testTime = found != null && found.instant != null ? found.instant.toEpochMilli() : -1L;
		if (testTime < 0)
{
			found = new RoomJiffyTime(locktime);
		}
		
		return found;
	}
	
	public static final FieldComparator defaultFormat = new FieldComparator(13);
	
	@Override
	public final int hashCode ()
{
		// id, lastChanged, startTime and ownerId must be non-null here. Only lastChangedMethod,
		// stopTime and note may be null.
		int result = id.hashCode() * 31;
		result = (Integer.hashCode(rowState) + result) * 31;
		result = (result + (synced ? 1 : 0)) * 31;
		result = (lastChanged.hashCode() + result) * 31;
		result = (Objects.hashCode(lastChangedMethod) + result) * 31;
		result = (startTime.hashCode() + result) * 31;
		result = (result + (stopTime == null ? 0 : stopTime.hashCode())) * 31;
		result = (ownerId.hashCode() + result) * 31;
		result = (result + (locked ? 1 : 0)) * 31;
		return result + (note != null ? note.hashCode() : 0);
	}
	
	public final Duration durationAt (ZonedDateTime locktime)
{
		// Not clamped: a stop earlier than the start gives a negative Duration, unlike
		// clippedDuration, which floors at zero.
		Duration retval = Duration.between(startTime.instant, stopTimeOr(locktime).instant);
		return retval;
	}
	
	public final Duration durationBetween (ZonedDateTime range_start, ZonedDateTime range_stop)
{
		
		ZonedDateTime lock = Clock.getZonedDateTime();
		
		return clippedDuration(range_start, range_stop, lock);
	}
	
	public final Duration clippedDuration (ZonedDateTime startLimit, ZonedDateTime stopLimit, ZonedDateTime locktime)
{
		Instant start = startLimit.toInstant();
		Instant stop = stopLimit.toInstant();
		
		RoomJiffyTime stopPrime = stopTimeOr(locktime);
		
		RoomJiffyTime use = this.startTime;
		// The overlap runs from the later of the two starts to the earlier of the two stops.
		// Example: entry 09:00–11:00 with limits 10:00–12:00 gives 10:00 to 11:00, one hour. An
		// entry wholly outside the limits gives a negative span, returned as Duration.ZERO.
		Instant start_bound = use.instant.compareTo(start) >= 0 ? use.instant : start;
		Instant stop_bound = stopPrime.instant.compareTo(stop) <= 0 ? stopPrime.instant : stop;
		
		Duration from = Duration.between(start_bound, stop_bound);
		Duration bound = !from.isNegative() ? from : null;
		if (bound == null) {
			bound = Duration.ZERO;
		} 
		return bound;
	}
	
	public final RoomTimeEntry clampToRange (TimeRange range, ZonedDateTime locktime)
{
		// The new stop may not pass range.stop or locktime, whichever is earlier.
		ZonedDateTime maxTime = kotlin.comparisons.ComparisonsKt.minOf(range.stop, locktime);
		
		RoomJiffyTime rStart = new RoomJiffyTime(range.start.toInstant(), startTime.zoneId);
		// The range start is re-expressed in the start's own zone, so only instants are compared
		// and the start keeps its zone.
		RoomJiffyTime newStart = startTime.compareInstants(rStart) >= 0 ? startTime : rStart;
		
		// A missing stop becomes maxTime, so a running entry gets a fixed stop once clamped.
		// Nothing orders the two ends: entry 08:00–09:00 clamped to 10:00–12:00 gets start 10:00
		// and stop 09:00.
		RoomJiffyTime newStop = stopTime != null
				? kotlin.comparisons.ComparisonsKt.minOf(stopTime, new RoomJiffyTime(maxTime.toInstant(), stopTime.zoneId))
				: new RoomJiffyTime(maxTime.toInstant(), startTime.zoneId);
		
		// 927 has every bit but 0x20 and 0x40, so only the two times change; synced, locked and
		// the rest are kept.
		RoomTimeEntry retval = copy(this, null, 0, null, null, newStart, newStop, null, null, 927);
		return retval;
	}
	
	public final RoomJiffyTime stopTimeOrUnset ()
{
		RoomJiffyTime retval = this.stopTime;
		if (retval == null)
{
			// Unlike stopTimeOr, a missing stop becomes a marker one millisecond before the epoch,
			// which isRunning and stopTimeOr still read as unset.
			Instant unset = Instant.ofEpochMilli(-1L);
			retval = new RoomJiffyTime(unset, this.startTime.zoneId);
		}
		
		return retval;
	}
	
	public final long millisInRange (TimeRange range)
{
		return millisInRangeNow(this, range);
	}
	
	public final long millisInRangeAt (TimeRange range, ZonedDateTime locktime)
{
		// Running entries are clipped exactly via clippedDuration. Finished ones are clipped the
		// same way and then rounded.
		boolean running = this.isRunning();
		ZonedDateTime stop = range.stop;
		ZonedDateTime start = range.start;
		long retval;
		if (running)
{
			retval = this.clippedDuration(start, stop, locktime).toMillis();
		}
else
{
			Instant range_start = start.toInstant();
			Instant range_stop = stop.toInstant();
			
			RoomJiffyTime stopPrime = stopTimeOr(locktime);
			
			RoomJiffyTime use = this.startTime;
			Instant start_bound = use.instant.compareTo(range_start) >= 0 ? use.instant : range_start;
			Instant stop_bound = stopPrime.instant.compareTo(range_stop) <= 0 ? stopPrime.instant : range_stop;
			
			// Both ends are rounded to the nearest whole minute.
			Instant red = start_bound.plusSeconds(30);
			Instant green = stop_bound.plusSeconds(30);
			
			// Adding 30 s before truncating rounds half-minutes up. Example: bounds 10:00:29 and
			// 10:45:30 become 10:00 and 10:46, giving 46 min = 2,760,000 ms.
			Duration rounded = Duration.between(red.truncatedTo(ChronoUnit.MINUTES), green.truncatedTo(ChronoUnit.MINUTES));
			// A span that rounds below zero, as for an entry outside the range, counts as zero.
			Duration bounded = !rounded.isNegative() ? rounded : null;
			if (bounded == null) {
				bounded = Duration.ZERO;
			} 
			retval = bounded.toMillis();
		}
		return retval;
	}
	
	public final boolean isRunning ()
{
		// A negative stop instant is the unset marker returned by stopTimeOrUnset.
		return this.stopTime == null || this.stopTime.instant.toEpochMilli() < 0L;
	}
	
	public final RoomTimeEntry withId (UUID id)
{
		RoomTimeEntry retval = copy(this, id, 0, null, null, null, null, null, null, 1022);
		return retval;
	}
	
	public final RoomTimeEntry withChangedRowState ()
{
		// Sets rowState to 2; 1021 keeps every other field, synced and locked included.
		RoomTimeEntry retval = copy(this, null, 2, null, null, null, null, null, null, 1021);
		return retval;
	}
	
	@Override
	public final String toString ()
{
		return new StringBuilder("RoomTimeEntry(id=").append(id).append(", rowState=").append(EnumNames.toStatusName(rowState))
				.append(", synced=").append(synced).append(", lastChanged=").append(lastChanged).append(", lastChangedMethod=")
				.append(lastChangedMethod).append(", startTime=").append(startTime).append(", stopTime=").append(stopTime).append(", ownerId=")
				.append(ownerId).append(", locked=").append(locked).append(", note=").append(note).append(")").toString();
	}
	
	public final RoomTimeEntry withStartMillis (long timeInMillis)
{
		Instant startInstant = Instant.ofEpochMilli(timeInMillis);
		// The new start is built from the old one via RoomJiffyTime.copy, not from an explicit
		// zone as in withStartTime; 991 keeps every field but startTime.
		RoomJiffyTime newStart = RoomJiffyTime.copy(this.startTime, startInstant);
		RoomTimeEntry retval = copy(
			this, null, 0, null, null,
			newStart,
			null, null, null, 991
		)
		;
		return retval;
	}
	
	public final RoomTimeEntry withStartTime (Instant instant, ZoneId zoneId)
{
		RoomJiffyTime newStart = new RoomJiffyTime(instant, zoneId);
		RoomTimeEntry retval = copy(
			this, null, 0, null, null,
			newStart,
			null, null, null, 991
		)
		;
		return retval;
	}
	
	public final RoomTimeEntry withStopMillis (long timeInMillis)
{
		RoomJiffyTime current = this.stopTime;
		// With no stop yet, the new stop is derived from startTime instead; 959 replaces only
		// stopTime. A negative timeInMillis makes the entry count as running again.
		RoomJiffyTime low = current == null ? this.startTime : current;
		Instant stopInstant = Instant.ofEpochMilli(timeInMillis);
		RoomJiffyTime newStop = RoomJiffyTime.copy(low, stopInstant);
		RoomTimeEntry retval = copy(
			this, null, 0, null, null, null,
			newStop,
			null, null, 959
		)
		;
		return retval;
	}
	
	public final RoomTimeEntry withStopTime (Instant instant, ZoneId zoneId)
{
		RoomJiffyTime newStop = new RoomJiffyTime(instant, zoneId);
		RoomTimeEntry retval = copy(
			this, null, 0, null, null, null,
			newStop,
			null, null, 959
		)
		;
		return retval;
	}
	
	
}
