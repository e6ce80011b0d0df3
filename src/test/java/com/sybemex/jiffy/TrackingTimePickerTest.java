package com.sybemex.jiffy;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.UUID;

import actions.DelegateRegistry;
import app.event.DefaultOwnerEvent;
import app.model3.RoomTimeEntry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TrackingTimePickerTest {

    @Test
    public void startAtOpensThePickerAndItsSelectionStartsTheOwner() {
        Host.start();
        UUID projectId = TrackingData.saveProject("Picked project");
        FragmentActivity activity = Robolectric.buildActivity(MainActivityNew.class).setup().get();
        new DelegateRegistry(activity).post(new DefaultOwnerEvent(projectId));
        Intent picker = shadowOf(activity).getNextStartedActivity();
        assertEquals(JiffyTimePickerDialog.class.getName(), picker.getComponent().getClassName());

        JiffyTimePickerDialog dialog = Robolectric.buildActivity(JiffyTimePickerDialog.class, picker).setup().get();
        dialog.finishWithSelection();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dialog.isFinishing());
        RoomTimeEntry running = TrackingData.running();
        assertEquals(projectId, running.ownerId);
    }
}
