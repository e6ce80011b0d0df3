/*
 * Writes a backup in an older JSON layout to the app's cache directory, opens
 * RestoreFromFileActivity on it with a VIEW intent, and confirms the restore in the dialog tagged
 * "ask". It then reads the data back through AppContainer. The checks cover the restored time
 * owner and time entry, and the one compensation point, which must arrive as a balance adjustment
 * with the same amount and note.
 */
package com.sybemex.jiffy;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.UUID;

import app.di.AppContainer;
import app.model2.Project;
import app.model3.BalanceAdjustment;
import app.model3.RoomTimeEntry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RestoreFromFileActivityTest {

    @Test
    public void anOpenedOlderBackupFileIsRestoredWithItsCompensationPointsAsBalanceAdjustments() throws Exception {
        Host.start();
        UUID ownerId = UUID.randomUUID();
        UUID entryId = UUID.randomUUID();
        // an older backup: camel-case section names and compensation points instead of balance adjustments
        String json = "{\"timeOwners\":[{\"id\":\"" + ownerId + "\",\"status\":\"ACTIVE\",\"last_changed\":5,"
                + "\"parent_id\":\"00000000-0000-0000-0000-000000000000\",\"name\":\"Imported\",\"color\":\"#ff0000\",\"work_time_group\":1}],"
                + "\"timeEntries\":[{\"id\":\"" + entryId + "\",\"status\":\"ACTIVE\",\"last_changed\":5,\"owner_id\":\"" + ownerId + "\","
                + "\"start_time\":1000000,\"start_time_zone\":\"UTC\",\"stop_time\":4600000,\"stop_time_zone\":\"UTC\",\"note\":\"old\",\"locked\":false}],"
                + "\"compensationPoints\":[{\"id\":\"c1\",\"status\":\"ACTIVE\",\"last_changed\":5,\"type\":\"adjust\",\"time\":1000000,\"adjustment\":3600000,\"note\":\"overtime\"}]}";
        // Of this file name, only "work" is expected to end up in activity.fileName.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "jiffy-work-1700000000.json");
        Files.write(file.toPath(), json.getBytes(StandardCharsets.UTF_8));

        RestoreFromFileActivity activity = Robolectric.buildActivity(RestoreFromFileActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.fromFile(file))).setup().get();
        // Runs queued main-thread work so the activity has read the file and shown its question
        // dialog before the dialog is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("work", activity.fileName);
        // The dialog tagged "ask" is looked up and its positive button clicked to confirm the
        // restore; the idle after it lets the restore run before the checks.
        DialogFragment ask = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("ask");
        ((AlertDialog) ask.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // Once the restore is confirmed, the activity is expected to close itself.
        assertTrue(activity.isFinishing());
        RoomTimeEntry entry = AppContainer.getTimeEntryRepo().getEntry(entryId);
        assertNotNull(entry);
        assertEquals("old", entry.note);
        Project owner = AppContainer.getSettingsViewModel().findTimer(ownerId);
        assertEquals("Imported", owner.name);
        // getAll is cast unchecked. The single adjustment must keep the point's adjustment of
        // 3600000 ms, one hour, as its value, and keep its note.
        List<BalanceAdjustment> adjustments = (List<BalanceAdjustment>) AppContainer.getSummary().dao.getAll();
        assertEquals(1, adjustments.size());
        assertEquals(3600000L, adjustments.get(0).value);
        assertEquals("overtime", adjustments.get(0).note);
    }
}
