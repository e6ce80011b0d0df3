/*
 * Robolectric test that a timer started and then stopped through NFC taps leaves a dynamic
 * launcher shortcut for its owner. shortcutsEndingWith polls the system ShortcutManager until the
 * last dynamic shortcut carries the expected id. It then reads the list once more, so the caller
 * sees the list as it stands after the rebuild.
 */
package app.ui2;

import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;

import com.sybemex.jiffy.Host;
import com.sybemex.jiffy.NfcActivity;
import com.sybemex.jiffy.TrackingData;
import com.sybemex.jiffy.TrackingNfcTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.UUID;

import app.di.AppContainer;
import app.model3.RoomTimeEntry;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class TrackingShortcutTest {

    /** The dynamic shortcuts once their last one has the given id, waiting up to ten seconds. */
    private static List<ShortcutInfo> shortcutsEndingWith(String lastId) {
        ShortcutManager manager = RuntimeEnvironment.getApplication().getSystemService(ShortcutManager.class);
        Host.await(() -> {
            List<ShortcutInfo> shortcuts = manager.getDynamicShortcuts();
            // The wait ends only on a non-empty list whose last shortcut has this id. An empty
            // list, or another owner's shortcut at the end, keeps the wait going.
            return !shortcuts.isEmpty() && shortcuts.get(shortcuts.size() - 1).getId().equals(lastId);
        });
        return manager.getDynamicShortcuts();
    }

    @Test
    public void aStoppedTimerGetsItsOwnLauncherShortcut() throws InterruptedException {
        Host.start();
        UUID projectId = TrackingData.saveProject("Shortcut project");
        // The first tap on the project starts a timer, and the second tap, after ten minutes of
        // running, stops it.
        TrackingNfcTest.tap(projectId);
        RoomTimeEntry running = TrackingData.running();
        TrackingData.runTenMinutes(running);
        TrackingNfcTest.tap(projectId);
        TrackingData.await(() -> AppContainer.getTimeEntryRepo().getEarliestActive(), false);

        // The app's running-entry watcher rebuilds the shortcuts once it sees the stop.
        List<ShortcutInfo> shortcuts = shortcutsEndingWith(projectId.toString());
        // Only one owner ever ran, so exactly one shortcut is expected. It must launch NfcActivity
        // with the project id under the timeTreeUuid extra and show the project's name as its
        // label.
        assertEquals(1, shortcuts.size());
        Intent intent = shortcuts.get(0).getIntent();
        assertEquals(NfcActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(projectId.toString(), intent.getStringExtra("timeTreeUuid"));
        assertEquals("Shortcut project", shortcuts.get(0).getShortLabel().toString());
    }
}
