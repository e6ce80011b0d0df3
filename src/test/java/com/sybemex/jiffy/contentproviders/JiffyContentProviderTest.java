/*
 * Exercises JiffyContentProvider the way another app would, through a ContentResolver. Owners are
 * listed and read one at a time, and time entries are read for a millisecond range, with or
 * without an owner filter. Two owners and three entries are saved through the app's own
 * repositories, and the provider is registered under its authority. Each query's rows are then
 * compared with what was saved.
 */
package com.sybemex.jiffy.contentproviders;

import android.content.ContentResolver;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;

import com.sybemex.jiffy.Host;
import com.sybemex.jiffy.mediate.JUID;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.time.Instant;
import java.time.ZoneId;
import java.util.UUID;

import app.di.AppContainer;
import app.model2.Project;
import app.model3.RoomJiffyTime;
import app.model3.RoomTimeEntry;
import app.util.Clock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class JiffyContentProviderTest {

    /**
     * Builds an entry with a null id, start and stop as epoch milliseconds in the system zone, and
     * the flag bits combined as written.
     */
    private static RoomTimeEntry entry(UUID owner, long start, long stop, String note) {
        ZoneId zone = ZoneId.systemDefault();
        return new RoomTimeEntry(null, 0, null, new RoomJiffyTime(Instant.ofEpochMilli(start), zone),
                new RoomJiffyTime(Instant.ofEpochMilli(stop), zone), owner, note, 0x1 | 0x2 | 0x8 | 0x10);
    }

    @Test
    public void anotherAppReadsTheOwnersAndTheEntriesInARange() {
        Host.start();
        UUID projectId = UUID.randomUUID();
        UUID otherId = UUID.randomUUID();
        AppContainer.getSettingsViewModel().save(new Project(projectId, Clock.now(), 1, JUID.nullUUID, "Shared", Color.BLUE, false, 1, JUID.nullUUID));
        AppContainer.getSettingsViewModel().save(new Project(otherId, Clock.now(), 1, JUID.nullUUID, "Other", Color.RED, false, 2, JUID.nullUUID));
        AppContainer.getTimeEntryRepo().saveEntry(entry(projectId, 10_000_000L, 13_600_000L, "in range"));
        AppContainer.getTimeEntryRepo().saveEntry(entry(projectId, 90_000_000L, 93_600_000L, "later"));
        AppContainer.getTimeEntryRepo().saveEntry(entry(otherId, 20_000_000L, 21_000_000L, "other owner"));
        // Waits on the last owner and the last entry saved before any query is made.
        Host.await(() -> AppContainer.getSettingsViewModel().findTimer(otherId) != null
                && !AppContainer.getTimeEntryRepo().getEntriesForOwner(otherId).isEmpty());
        // Registers the provider for the authority that every URI below uses, so the resolver's
        // queries reach it.
        Robolectric.setupContentProvider(JiffyContentProvider.class, "com.sybemex.jiffy.content.v1");
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();

        try (Cursor owners = resolver.query(Uri.parse("content://com.sybemex.jiffy.content.v1/owners"),
                new String[]{"uuid", "name"}, null, null, null)) {
            java.util.Set<String> ids = new java.util.HashSet<>();
            while (owners.moveToNext()) {
                // Column 0 is uuid because the projection lists it first. Other owners may also
                // appear, so the assertion only checks that both ids are present.
                ids.add(owners.getString(0));
            }
            assertTrue(ids.contains(projectId.toString()) && ids.contains(otherId.toString()));
        }
        try (Cursor owner = resolver.query(Uri.parse("content://com.sybemex.jiffy.content.v1/owner/" + projectId),
                new String[]{"name", "color"}, null, null, null)) {
            assertTrue(owner.moveToFirst());
            assertEquals("Shared", owner.getString(0));
            assertEquals(Color.BLUE, owner.getInt(1));
        }
        // The selection arguments are owner, range start and range end, in ms. "in range" starts
        // at 10,000,000, inside 0 to 50,000,000, and "later" lies wholly after the range at
        // 90,000,000. "other owner" fits the range but belongs to otherId, so exactly one row is
        // expected.
        try (Cursor entries = resolver.query(Uri.parse("content://com.sybemex.jiffy.content.v1/timeEntries"),
                new String[]{"owner_uuid", "start_time", "stop_time", "note"}, null,
                new String[]{projectId.toString(), "0", "50000000"}, null)) {
            assertEquals(1, entries.getCount());
            entries.moveToFirst();
            // Columns come back in projection order: owner id, start, stop, note.
            assertEquals(projectId.toString(), entries.getString(0));
            assertEquals(10_000_000L, entries.getLong(1));
            assertEquals(13_600_000L, entries.getLong(2));
            assertEquals("in range", entries.getString(3));
        }
        // No projection asks for every column; a range alone gives every owner's entries in it.
        try (Cursor all = resolver.query(Uri.parse("content://com.sybemex.jiffy.content.v1/timeEntries"),
                null, null, new String[]{"0", "50000000"}, null)) {
            java.util.Set<String> notes = new java.util.HashSet<>();
            while (all.moveToNext()) {
                // Without a projection the column positions are not fixed, so columns are looked
                // up by name. Each row becomes note@start, so the set comparison ignores row
                // order.
                notes.add(all.getString(all.getColumnIndexOrThrow("note")) + "@" + all.getLong(all.getColumnIndexOrThrow("start_time")));
            }
            // With the range 0 to 50,000,000, the entries starting at 10,000,000 and 20,000,000
            // come back, and the one at 90,000,000 does not.
            assertEquals(new java.util.HashSet<>(java.util.Arrays.asList("in range@10000000", "other owner@20000000")), notes);
        }
        // With no selection arguments there is no range to read, so no cursor comes back.
        assertNull(resolver.query(Uri.parse("content://com.sybemex.jiffy.content.v1/timeEntries"), null, null, null, null));
    }
}
