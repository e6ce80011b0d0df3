package demo;

import android.graphics.Color;

import app.di.AppContainer;
import app.model2.Project;
import app.model3.Destination;
import app.model3.RoomJiffyTime;
import app.model3.RoomTimeEntry;
import app.time.Clock;

import com.sybemex.jiffy.mediate.JUID;

import java.time.ZoneId;
import java.util.Calendar;
import java.util.UUID;

/**
 * Stores the projects and time entries of the demo data set.
 */
public final class DemoData {
    private DemoData() {
    }

    /** Adds an active project; a parent of the null UUID makes it a root. The color is "#AARRGGBB". */
    public static void addProject(UUID id, UUID parentId, String name, String color) {
        Project project = new Project(id, Clock.getMillis(), 1, parentId, name, Color.parseColor(color), false, 1, JUID.nullUUID);
        AppContainer.getSettingsViewModel().save(project);
    }

    /** Adds a stopped entry for the owner on the given day; range is "HH:mm-HH:mm", e.g. "08:55-12:12". */
    public static void addEntry(Calendar day, String range, UUID ownerId) {
        String[] ends = range.split("-");
        ZoneId zone = day.getTimeZone().toZoneId();
        RoomJiffyTime start = new RoomJiffyTime(timeOn(day, ends[0]), zone.getId());
        RoomJiffyTime stop = new RoomJiffyTime(timeOn(day, ends[1]), zone.getId());
        RoomTimeEntry entry = new RoomTimeEntry(UUID.randomUUID(), 1, false, Clock.getInstant(), Destination.Unknown, start, stop, ownerId, false, null);
        AppContainer.getTimeEntryRepo().saveEntry(entry);
    }

    private static long timeOn(Calendar day, String time) {
        String[] parts = time.split(":");
        Calendar at = (Calendar) day.clone();
        at.set(Calendar.HOUR_OF_DAY, Integer.parseInt(parts[0]));
        at.set(Calendar.MINUTE, Integer.parseInt(parts[1]));
        at.set(Calendar.SECOND, 0);
        at.set(Calendar.MILLISECOND, 0);
        return at.getTimeInMillis();
    }
}
