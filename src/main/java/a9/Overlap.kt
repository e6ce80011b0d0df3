package a9

import app.model3.RoomTimeEntry
import com.sybemex.jiffy.utils.Overlaps
import java.time.ZonedDateTime

/**
 * How this entry lies against [other]; entries still running end at [now]. COVER: other lies
 * inside this one; WITHIN: this one lies inside other; COVER_START: this one covers other's start;
 * COVER_STOP: this one covers other's stop; OUTSIDE: they only touch or are apart.
 */
fun RoomTimeEntry.overlaps(other: RoomTimeEntry, now: ZonedDateTime): Overlaps {
    val start = startTime.instant
    val stop = stopTimeOr(now).instant
    val otherStart = other.startTime.instant
    val otherStop = other.stopTimeOr(now).instant
    return when {
        stop <= otherStart || start >= otherStop -> Overlaps.OUTSIDE
        start <= otherStart && stop >= otherStop -> Overlaps.COVER
        start > otherStart && stop < otherStop -> Overlaps.WITHIN
        start <= otherStart -> Overlaps.COVER_START
        else -> Overlaps.COVER_STOP
    }
}
