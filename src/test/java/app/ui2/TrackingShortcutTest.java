package app.ui2;

import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.os.Looper;

import com.sybemex.jiffy.Host;
import com.sybemex.jiffy.NfcActivity;
import com.sybemex.jiffy.TrackingData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.List;
import java.util.UUID;

import app.di.AppContainer;
import app.model3.RoomTimeEntry;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TrackingShortcutTest {

    private static void tap(UUID ownerId) {
        Intent shortcut = new Intent("com.sybemex.jiffy.SHORTCUT_CLICKED")
                .setClass(RuntimeEnvironment.getApplication(), NfcActivity.class)
                .putExtra("timeTreeUuid", ownerId.toString())
                .putExtra("allowStop", true);
        Robolectric.buildActivity(NfcActivity.class, shortcut).create();
    }

    /** The dynamic shortcuts once their last one has the given id, waiting up to ten seconds. */
    private static List<ShortcutInfo> shortcutsEndingWith(String lastId) throws InterruptedException {
        ShortcutManager manager = RuntimeEnvironment.getApplication().getSystemService(ShortcutManager.class);
        List<ShortcutInfo> shortcuts = manager.getDynamicShortcuts();
        for (int i = 0; i < 200 && (shortcuts.isEmpty() || !shortcuts.get(shortcuts.size() - 1).getId().equals(lastId)); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
            shortcuts = manager.getDynamicShortcuts();
        }
        return shortcuts;
    }

    @Test
    public void aStoppedTimerGetsItsOwnLauncherShortcut() throws InterruptedException {
        Host.start();
        UUID projectId = TrackingData.saveProject("Shortcut project");
        tap(projectId);
        RoomTimeEntry running = TrackingData.running();
        TrackingData.runTenMinutes(running);
        tap(projectId);
        TrackingData.await(() -> AppContainer.getTimeEntryRepo().getEarliestActive(), false);

        // The app's running-entry watcher rebuilds the shortcuts once it sees the stop.
        List<ShortcutInfo> shortcuts = shortcutsEndingWith(projectId.toString());
        assertEquals(1, shortcuts.size());
        Intent intent = shortcuts.get(0).getIntent();
        assertEquals(NfcActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(projectId.toString(), intent.getStringExtra("timeTreeUuid"));
        assertEquals("Shortcut project", shortcuts.get(0).getShortLabel().toString());
    }
}
