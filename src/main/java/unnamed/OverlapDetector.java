package unnamed;

import app.model3.RoomTimeEntry;

import com.sybemex.jiffy.utils.Overlaps;

import java.time.Instant;
import java.time.ZonedDateTime;

/**
 * How an entry lies against another; entries still running end at now. COVER: other lies inside
 * entry; WITHIN: entry lies inside other; COVER_START: entry covers other's start; COVER_STOP: entry
 * covers other's stop; OUTSIDE: they only touch or are apart.
 */
public final class OverlapDetector {
    private OverlapDetector() {
    }

    public static Overlaps classify(RoomTimeEntry entry, RoomTimeEntry other, ZonedDateTime now) {
        Instant start = entry.startTime.instant;
        Instant stop = entry.stopTimeOr(now).instant;
        Instant otherStart = other.startTime.instant;
        Instant otherStop = other.stopTimeOr(now).instant;
        if (!stop.isAfter(otherStart) || !start.isBefore(otherStop)) {
            return Overlaps.OUTSIDE;
        }
        if (!start.isAfter(otherStart) && !stop.isBefore(otherStop)) {
            return Overlaps.COVER;
        }
        if (start.isAfter(otherStart) && stop.isBefore(otherStop)) {
            return Overlaps.WITHIN;
        }
        return !start.isAfter(otherStart) ? Overlaps.COVER_START : Overlaps.COVER_STOP;
    }
}
