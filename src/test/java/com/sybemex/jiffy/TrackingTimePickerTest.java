/*
 * Checks the start-at flow from the main screen to a running entry. Posting a default-owner event
 * makes the main activity start the time picker activity. The picker's clock toggle, Cancel and OK
 * buttons must be shown, carry text and have a contrast above 3:1 against the theme background.
 * Then the clock is set to midnight and OK is pressed, which must close the dialog and leave the
 * saved project running from 00:00.
 */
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
    public void startAtOpensThePickerAndItsReadableOkStartsTheOwnerAtTheClocksTime() {
        // Called before any data is saved or any activity is built.
        Host.start();
        UUID projectId = TrackingData.saveProject("Picked project");
        // setup() takes the activity through create, start and resume, so the event below reaches
        // a live screen.
        FragmentActivity activity = Robolectric.buildActivity(MainActivityNew.class).setup().get();
        // Posting through a registry bound to the activity is what starts the picker. The started
        // intent is read back from the shadow instead of being launched.
        new DelegateRegistry(activity).post(new DefaultOwnerEvent(projectId));
        Intent picker = shadowOf(activity).getNextStartedActivity();
        assertEquals(JiffyTimePickerDialog.class.getName(), picker.getComponent().getClassName());

        // The picker is built from the captured intent, so it gets whatever extras the main screen
        // put there.
        JiffyTimePickerDialog dialog = Robolectric.buildActivity(JiffyTimePickerDialog.class, picker).setup().get();
        // The Clock toggle, Cancel and OK show their words readably on the dialog's background.
        android.util.TypedValue background = new android.util.TypedValue();
        // With resolveRefs set to true, background.data holds the resolved colour, which is the
        // baseline for every contrast check below.
        dialog.getTheme().resolveAttribute(android.R.attr.colorBackground, background, true);
        for (int id : new int[] {R.id.toggleStdPicker, R.id.cancelButton, R.id.okButton}) {
            android.widget.Button button = dialog.findViewById(id);
            assertTrue(button.isShown() && button.getText().length() > 0);
            // The ratio must exceed 3. For example, black text on white gives 21, while two close
            // greys fall near 1 and fail.
            assertTrue(androidx.core.graphics.ColorUtils.calculateContrast(button.getCurrentTextColor(), background.data) > 3);
        }
        // The clock view is only asserted as shown after this click, so the toggle is what brings
        // it up.
        dialog.findViewById(R.id.toggleStdPicker).performClick();
        android.widget.TimePicker clock = dialog.findViewById(R.id.timeSelectorAndroid);
        assertTrue(clock.isShown());
        // Midnight gives a fixed expected LocalTime whatever the wall clock reads while the test
        // runs.
        clock.setHour(0);
        clock.setMinute(0);
        dialog.findViewById(R.id.okButton).performClick();
        // Idling runs the work that the OK click posted before the result is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dialog.isFinishing());
        RoomTimeEntry running = TrackingData.running();
        assertEquals(projectId, running.ownerId);
        // Seconds and nanoseconds are zeroed before comparing, because only the hour and minute
        // were picked.
        assertEquals(java.time.LocalTime.of(0, 0), running.startTime.toZonedDateTime().toLocalTime().withSecond(0).withNano(0));
    }
}
