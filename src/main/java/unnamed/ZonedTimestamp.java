/*
 * Pairs an Instant with a ZoneId and converts them to a ZonedDateTime or a Calendar in that zone.
 * Both parts are required to be non-null, and withInstant swaps the instant while keeping the
 * zone.
 */
package unnamed;

import java.time.Instant;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.Calendar;
import java.util.Objects;
import java.util.TimeZone;

/**
 * An instant together with the zone it was recorded in. Ordering uses the instant alone.
 */
public final class ZonedTimestamp implements Comparable<ZonedTimestamp> {
    public final Instant instant;
    public final ZoneId zone;

    public ZonedTimestamp(Instant instant, ZoneId zone) {
        // A null instant or zone throws NullPointerException here, so the fields are never null
        // afterwards.
        this.instant = Objects.requireNonNull(instant);
        this.zone = Objects.requireNonNull(zone);
    }

    public ZonedTimestamp(ZonedDateTime dateTime) {
        this(dateTime.toInstant(), dateTime.getZone());
    }

    /** The zone is kept and only the instant is replaced. */
    public static ZonedTimestamp withInstant(ZonedTimestamp time, Instant instant) {
        return new ZonedTimestamp(instant, time.zone);
    }

    public int compareByInstant(ZonedTimestamp other) {
        return instant.compareTo(other.instant);
    }

    @Override
    public int compareTo(ZonedTimestamp other) {
        // The same instant in UTC and in Europe/Paris compares as 0, yet equals below returns
        // false because the zones differ.
        return compareByInstant(other);
    }

    public ZonedDateTime toZonedDateTime() {
        return instant.atZone(zone);
    }

    public ZonedDateTime toZoned() {
        return toZonedDateTime();
    }

    public Calendar toCalendar() {
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone(zone));
        // toEpochMilli drops nanoseconds below a millisecond, so that precision is lost in the
        // calendar.
        calendar.setTimeInMillis(instant.toEpochMilli());
        return calendar;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ZonedTimestamp
                && instant.equals(((ZonedTimestamp) other).instant)
                && zone.equals(((ZonedTimestamp) other).zone);
    }

    @Override
    public int hashCode() {
        return instant.hashCode() * 31 + zone.hashCode();
    }

    @Override
    public String toString() {
        return "ZonedTimestamp(instant=" + instant + ", zone=" + zone + ")";
    }
}
