/*
 * Builds a new time entry with a random id for the given owner at the given moment and zone,
 * stamps it with the current Clock instant, and saves it through the shared time entry repository.
 */
package app.ui2;

import app.di.AppContainer;
import app.model3.Destination;
import app.model3.RoomJiffyTime;
import app.model3.RoomTimeEntry;
import app.time.Clock;

import java.time.Duration;
import java.time.Instant;
import java.time.ZoneId;
import java.util.TimeZone;
import java.util.UUID;

public abstract class TimeEntryFactory {
    public static final Duration DEFAULT_DURATION = Duration.ofMinutes(1L);

    public static void addTimeEntry(UUID id, long timeInMillis, TimeZone tz) {
        // The zone is rebuilt from tz's id, so an id that ZoneId.of cannot parse throws before
        // anything is saved.
        RoomTimeEntry roomTimeEntry = new RoomTimeEntry(UUID.randomUUID(), 1, false, Clock.getInstant(), Destination.Unknown, new RoomJiffyTime(Instant.ofEpochMilli(Long.valueOf(timeInMillis).longValue()), ZoneId.of(tz.getID())), null, id, false, null);
        AppContainer container = AppContainer.INSTANCE;
        AppContainer.getTimeEntryRepo().saveEntry(roomTimeEntry);
    }
}
