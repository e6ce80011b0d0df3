package app.jiffy.helpers;

import app.model2.DayId;
import app.model3.Destination;

import com.sybemex.jiffy.mediate.JUID;

import java.time.Instant;
import java.time.ZoneId;
import java.util.UUID;

/**
 * Type converters between stored column values and model values; null stays null unless noted.
 */
public final class JiffyHelpers {

    public static int dayIdValue(DayId dayId) {
        return dayId.value;
    }

    public static UUID parseUuid(String text) {
        return JUID.fromString(text);
    }

    public static String formatUuid(UUID uuid) {
        return uuid != null ? uuid.toString() : null;
    }

    public static ZoneId parseZoneId(String text) {
        return text != null ? ZoneId.of(text) : null;
    }

    public static Instant toInstant(Long epochMillis) {
        return epochMillis != null ? Instant.ofEpochMilli(epochMillis) : null;
    }

    public static Long fromInstant(Instant instant) {
        return instant != null ? instant.toEpochMilli() : null;
    }

    /** Only the text "deleted" gives 2; anything else, null included, gives 1. */
    public static int deletedCode(String rowState) {
        return "deleted".equals(rowState) ? 2 : 1;
    }

    /** The inverse of deletedCode: 2 gives "deleted", any other code "active". */
    public static String rowStateName(int rowState) {
        return rowState == 2 ? "deleted" : "active";
    }

    public static String formatZoneId(ZoneId zoneId) {
        return zoneId != null ? zoneId.getId() : null;
    }

    /** Exact match on the constant name; null or an unknown name gives Unknown. */
    public static Destination findStateByName(String name) {
        for (Destination destination : Destination.values()) {
            if (destination.name().equals(name)) {
                return destination;
            }
        }
        return Destination.Unknown;
    }
}
