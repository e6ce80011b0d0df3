package com.sybemex.jiffy;

import android.os.Looper;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.sybemex.jiffy.dialogs.EditNoteDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.UUID;

import app.di.AppContainer;
import app.event.EntryNoteEvent;
import app.event.OwnerEvent;
import app.model3.RoomTimeEntry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TrackingDashboardTest {

    private static CardDashboardFragment startDashboard() {
        MainActivityNew activity = Robolectric.buildActivity(MainActivityNew.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment host = activity.getSupportFragmentManager().findFragmentById(R.id.mainContent);
        return (CardDashboardFragment) host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    @Test
    public void tappingAnOwnerStartsItAndTappingAgainSavesTheEntryWithStartAndStop() {
        Host.start();
        UUID projectId = TrackingData.saveProject("Dashboard project");
        CardDashboardFragment dashboard = startDashboard();

        dashboard.typeAdapter.post(new OwnerEvent(projectId));
        RoomTimeEntry running = TrackingData.running();
        assertNotNull(running);
        assertEquals(projectId, running.ownerId);

        TrackingData.runTenMinutes(running);
        dashboard.typeAdapter.post(new OwnerEvent(projectId));
        assertNull(TrackingData.await(() -> AppContainer.getTimeEntryRepo().getEarliestActive(), false));
        TrackingData.stopped(running.id);
    }

    @Test
    public void theRunningEntrysNoteIsEditedAndSaved() {
        Host.start();
        UUID projectId = TrackingData.saveProject("Noted");
        CardDashboardFragment dashboard = startDashboard();
        dashboard.typeAdapter.post(new OwnerEvent(projectId));
        RoomTimeEntry running = TrackingData.running();

        dashboard.typeAdapter.post(new EntryNoteEvent(running, ""));
        shadowOf(Looper.getMainLooper()).idle();
        EditNoteDialog dialog = (EditNoteDialog) dashboard.getChildFragmentManager().findFragmentByTag("editNote");
        dialog.getBinding().autoCompleteInput.setText("Sprint review");
        ((AlertDialog) dialog.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        RoomTimeEntry noted = TrackingData.await(() -> {
            RoomTimeEntry stored = AppContainer.getTimeEntryRepo().getEntry(running.id);
            return "Sprint review".equals(stored.note) ? stored : null;
        }, true);
        assertNotNull(noted);
        assertTrue(noted.isRunning());
    }
}
