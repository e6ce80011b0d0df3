/*
 * Runs the shared cloud backup flow against Dropbox, with the Dropbox store rooted in a fresh
 * temporary folder. Choosing Dropbox must start the Dropbox auth activity. The return from sign-in
 * is simulated by placing the store's sign-in values on AuthActivity.result and pausing and
 * resuming the screen. After the Dropbox provider is set, backup and restore run, and the folder
 * must then hold exactly one file whose name starts with jiffy.
 */
package com.sybemex.jiffy.backuprestore;

import android.content.Intent;

import com.dropbox.core.android.AuthActivity;
import com.sybemex.jiffy.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.Map;

import backend.DropboxStore;
import unnamed.DropboxBackupStorage;

import static com.sybemex.jiffy.Host.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BackupDropboxTest extends CloudBackupFlow {
    /**
     * A new empty folder for each test, removed by the rule afterwards, so files from another run
     * cannot change the count.
     */
    @Rule
    public TemporaryFolder storage = new TemporaryFolder();

    @Test
    public void dropboxSignsInThenBacksUpAndRestores() throws Exception {
        File folder = storage.getRoot();
        // The directory property is set before the provider is chosen, so the storage built later
        // uses this folder.
        System.setProperty("jiffy.server.dropbox.dir", folder.getPath());
        chooseProvider(R.string.dropbox);
        await(() -> shadowOf(screen.get()).peekNextStartedActivity() != null);
        assertEquals(AuthActivity.class.getName(), shadowOf(screen.get()).getNextStartedActivity().getComponent().getClassName());

        // the user signs in and comes back to the screen
        Intent signedIn = new Intent();
        // Each key and value returned by the store's sign-in becomes a string extra on the result
        // intent.
        for (Map.Entry<String, String> extra : new DropboxStore(folder).signIn().entrySet()) {
            signedIn.putExtra(extra.getKey(), extra.getValue());
        }
        AuthActivity.result = signedIn;
        // Resuming the screen is where it picks up the sign-in result. The await below then waits
        // for the provider switch.
        screen.pause().resume();
        await(() -> fragment.getViewModel().getProvider() instanceof DropboxBackupStorage);

        backUpAndRestore();
        // Exactly one jiffy file in the folder after the flow means only a single backup file was
        // written there.
        assertEquals(1, folder.list((dir, name) -> name.startsWith("jiffy")).length);
    }
}
