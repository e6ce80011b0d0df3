/*
 * Robolectric test of the shortcut intent that NfcActivity handles. Each tap names an owner and
 * allows stopping. The first tap starts that owner's timer, the next tap on the same owner stops
 * it, and the toggle owner restarts the last project. tap only creates the activity, and the test
 * checks that it has already finished.
 */
package com.sybemex.jiffy;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.UUID;

import app.di.AppContainer;
import app.model3.RoomTimeEntry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class TrackingNfcTest {

    public static NfcActivity tap(UUID ownerId) {
        // The owner travels as a UUID string under timeTreeUuid. allowStop is true on every tap,
        // and the second tap relies on it to stop the running owner.
        Intent shortcut = new Intent("com.sybemex.jiffy.SHORTCUT_CLICKED")
                .setClass(RuntimeEnvironment.getApplication(), NfcActivity.class)
                .putExtra("timeTreeUuid", ownerId.toString())
                .putExtra("allowStop", true);
        return Robolectric.buildActivity(NfcActivity.class, shortcut).create().get();
    }

    @Test
    public void aShortcutStartsItsOwnerAndTheNextTapStopsIt() {
        Host.start();
        UUID projectId = TrackingData.saveProject("Shortcut project");

        NfcActivity activity = tap(projectId);
        // The activity finishes during onCreate, since no later lifecycle step is run.
        assertTrue(activity.isFinishing());
        RoomTimeEntry running = TrackingData.running();
        assertEquals(projectId, running.ownerId);

        // The start moves ten minutes back so the stop falls after it, as TrackingData.stopped
        // checks.
        TrackingData.runTenMinutes(running);
        tap(projectId);
        assertNull(TrackingData.await(() -> AppContainer.getTimeEntryRepo().getEarliestActive(), false));
        TrackingData.stopped(running.id);

        // With nothing running, the toggle shortcut (the special owner -1) restarts the last project.
        tap(new UUID(0, -1));
        // The toggle owner starts again the project whose entry was stopped last.
        assertEquals(projectId, TrackingData.running().ownerId);
    }
}
