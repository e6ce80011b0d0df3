/*
 * Runs the shared cloud backup flow against Google Drive through a local test server, and checks
 * what happens when sign-in is declined. The helper chooses Drive and waits for the screen to
 * start sign-in for a result. It then stops the screen, registers an account with the test server
 * only when signing in, delivers OK or CANCELED, and brings the screen back. The Drive URL
 * property is pointed at the local server before this helper runs.
 */
package com.sybemex.jiffy.backuprestore;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.sybemex.jiffy.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.DriveServer;
import unnamed.DriveBackupManager;

import static com.sybemex.jiffy.Host.await;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BackupDriveTest extends CloudBackupFlow {

    /**
     * Chooses Google Drive with no account signed in: the screen opens Google's sign-in, the user
     * signs in there or not, and the screen comes back with the result.
     */
    private void chooseDriveAndComeBackFromSignIn(boolean signIn) {
        chooseProvider(R.string.google_drive);
        // Choosing the provider starts sign-in without blocking, so the test polls until the
        // request for a result appears.
        await(() -> shadowOf(screen.get()).peekNextStartedActivityForResult() != null);
        Intent signInScreen = shadowOf(screen.get()).getNextStartedActivityForResult().intent;
        // The screen is paused and stopped as if sign-in covered it, then restarted after the
        // result arrives.
        screen.pause().stop();
        if (signIn) {
            // The account is registered with the server, with the two Drive scopes, only on
            // sign-in, so a cancel leaves no account.
            DriveServer.signIn(RuntimeEnvironment.getApplication(), "user@example.com",
                    "https://www.googleapis.com/auth/drive.file", "https://www.googleapis.com/auth/drive.appdata");
        }
        // The result answers the same intent the screen started, so the screen can match it to its
        // own request.
        shadowOf(screen.get()).receiveResult(signInScreen, signIn ? Activity.RESULT_OK : Activity.RESULT_CANCELED, null);
        screen.restart().start().resume();
    }

    @Test
    public void googleDriveSignedInFromTheBackupScreenBacksUpAndRestores() throws Exception {
        // Port 0 lets the server take a free port, and url() then gives its real address.
        DriveServer drive = new DriveServer(0).start();
        try {
            // The property is set before sign-in so that the Drive provider built afterwards
            // reaches this server.
            System.setProperty("jiffy.server.drive.url", drive.url());
            chooseDriveAndComeBackFromSignIn(true);
            // Waits until the view model has switched to the Drive provider before the shared
            // backup and restore steps run.
            await(() -> fragment.getViewModel().getProvider() instanceof DriveBackupManager);

            backUpAndRestore();
        } finally {
            // Stopping in finally keeps the server from outliving a failed step.
            drive.stop();
        }
    }

    @Test
    public void googleDriveLeftWithoutSigningInReturnsToTheProviderChoice() {
        chooseDriveAndComeBackFromSignIn(false);
        // After a cancel, the provider choice must come back and be resumed.
        await(() -> providerChoice() != null);
        assertNotNull(providerChoice());
    }

    /**
     * Returns the first provider choice dialog that is resumed among the fragments of the backup
     * fragment's parent manager. A dialog that is added but not resumed does not count, and null
     * means none is resumed.
     */
    private SelectBackProviderDialog providerChoice() {
        for (Fragment shown : fragment.getParentFragmentManager().getFragments()) {
            if (shown instanceof SelectBackProviderDialog && shown.isResumed()) {
                return (SelectBackProviderDialog) shown;
            }
        }
        return null;
    }
}
