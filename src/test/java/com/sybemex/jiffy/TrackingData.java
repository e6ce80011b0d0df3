package com.sybemex.jiffy;

import android.graphics.Color;

import java.util.UUID;
import java.util.function.Supplier;

import app.di.AppContainer;
import app.model2.Project;
import app.model3.RoomTimeEntry;
import app.util.Clock;
import com.sybemex.jiffy.mediate.JUID;

/** Saves a customer with one project the way the app stores owners, and waits for stored data. */
public final class TrackingData {
    private TrackingData() {
    }

    /** The id of a new project under a new customer, both read back from the owner repository. */
    public static UUID saveProject(String name) {
        UUID customerId = UUID.randomUUID();
        UUID projectId = UUID.randomUUID();
        save(new Project(customerId, Clock.now(), 1, JUID.nullUUID, "Customer", Color.RED, false, 1, JUID.nullUUID));
        save(new Project(projectId, Clock.now(), 1, customerId, name, Color.BLUE, false, 1, JUID.nullUUID));
        return projectId;
    }

    private static void save(Project project) {
        AppContainer.getSettingsViewModel().save(project);
        Host.await(() -> AppContainer.getSettingsViewModel().findTimer(project.getUuid()) != null);
    }

    /** Reads until the entry is there (present) or gone, as long as Host.await waits. */
    public static RoomTimeEntry await(Supplier<RoomTimeEntry> read, boolean present) {
        Host.await(() -> (read.get() != null) == present);
        return read.get();
    }

    /** Moves the running entry's start ten minutes back, as if it had run that long. */
    public static void runTenMinutes(RoomTimeEntry running) {
        java.time.Instant start = running.startTime.instant.minusSeconds(600);
        AppContainer.getTimeEntryRepo().saveEntry(RoomTimeEntry.copy(running, null, 0, null, null,
                app.model3.RoomJiffyTime.copy(running.startTime, start), null, null, null, 0x3df));
        await(() -> {
            RoomTimeEntry stored = AppContainer.getTimeEntryRepo().getEntry(running.id);
            return stored.startTime.instant.equals(start) ? stored : null;
        }, true);
    }

    /** The stored entry, checked to be kept with a stop after its start. */
    public static RoomTimeEntry stopped(UUID id) {
        RoomTimeEntry entry = AppContainer.getTimeEntryRepo().getEntry(id);
        org.junit.Assert.assertEquals(1, entry.rowState);
        org.junit.Assert.assertTrue(entry.stopTime.instant.isAfter(entry.startTime.instant));
        return entry;
    }

    public static RoomTimeEntry running() {
        return await(() -> AppContainer.getTimeEntryRepo().getEarliestActive(), true);
    }
}
