/*
 * Moves a report's time range, grouping and optional filter id through a Bundle. Enums travel by
 * name and are restored with valueOf. Each date is split into epoch milliseconds plus a zone id,
 * so the ZonedDateTime is rebuilt with its zone. A missing stop date is encoded as -1 and read
 * back as null.
 */
package app.args;

import android.os.Bundle;

import app.calendar2.RangeUnit;
import app.maps.MapSupport;
import app.ui2.SummaryScope;

import java.time.Instant;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.UUID;

public final class ReportRangeArgs extends MapSupport {

    private static final String
            EXTRA_RANGE = "com.sybemex.jiffy.RANGE",
            EXTRA_GROUP = "com.sybemex.jiffy.GROUP",
            EXTRA_STOP_ZONE = "com.sybemex.jiffy.STOP_ZONE",
            EXTRA_STOP_DATE = "com.sybemex.jiffy.STOP_DATE",
            EXTRA_START_ZONE = "com.sybemex.jiffy.START_ZONE",
            EXTRA_START_DATE = "com.sybemex.jiffy.START_DATE",
            EXTRA_FILTER = "com.sybemex.jiffy.FILTER";

    public final RangeUnit range;
    public final ZonedDateTime startDate, stopDate;
    public final SummaryScope group;
    public final UUID filter;

    public ReportRangeArgs(final Bundle bundle) {
        super(bundle);
        range = RangeUnit.valueOf(bundle.getString(EXTRA_RANGE));
        startDate = ZonedDateTime.ofInstant(Instant.ofEpochMilli(bundle.getLong(EXTRA_START_DATE)), ZoneId.of(bundle.getString(EXTRA_START_ZONE)));
        final long stop = bundle.getLong(EXTRA_STOP_DATE);
        // Only positive millis count as a stop date, so the -1 written for null reads back as
        // null; a stop at or before the epoch instant would also read as null.
        stopDate = stop > 0 ? ZonedDateTime.ofInstant(Instant.ofEpochMilli(bundle.getLong(EXTRA_STOP_DATE)), ZoneId.of(bundle.getString(EXTRA_STOP_ZONE))) : null;
        group = SummaryScope.valueOf(bundle.getString(EXTRA_GROUP));
        final String tmp = bundle.getString(EXTRA_FILTER);
        // The filter key is always written, even with a null value; null gives a null filter, and
        // any other string is parsed by UUID.fromString.
        filter = tmp != null ? UUID.fromString(tmp) : null;
    }

    public ReportRangeArgs(final ZonedDateTime startDate, final ZonedDateTime stopDate, final RangeUnit range, final SummaryScope group, final UUID filter) {
        this.range = range;
        this.startDate = startDate;
        this.stopDate = stopDate;
        this.group = group;
        this.filter = filter;
    }

    @Override
    public final boolean isValidBundle(final Bundle bundle) {
        return bundle.containsKey(EXTRA_RANGE)
                && bundle.containsKey(EXTRA_START_DATE)
                && bundle.containsKey(EXTRA_GROUP)
                && bundle.containsKey(EXTRA_FILTER);
    }

    @Override
    public final Bundle fillBundle(final Bundle bundle) {
        // range, group and startDate must be non-null here, since name() and toInstant() are
        // called on them; only stopDate and filter may be null.
        bundle.putString(EXTRA_RANGE, range.name());
        final ZonedDateTime startDate = this.startDate;
        bundle.putLong(EXTRA_START_DATE, startDate.toInstant().toEpochMilli());
        bundle.putString(EXTRA_START_ZONE, startDate.getZone().getId());
        final ZonedDateTime stopDate = this.stopDate;
        bundle.putLong(EXTRA_STOP_DATE, stopDate == null ? -1 : stopDate.toInstant().toEpochMilli());
        bundle.putString(EXTRA_STOP_ZONE, stopDate == null ? null : stopDate.getZone().getId());
        bundle.putString(EXTRA_GROUP, group.name());
        final UUID filter = this.filter;
        bundle.putString(EXTRA_FILTER, filter != null ? filter.toString() : null);
        return bundle;
    }
}
