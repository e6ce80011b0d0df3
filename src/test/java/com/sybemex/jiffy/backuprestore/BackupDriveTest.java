package com.sybemex.jiffy.backuprestore;

import com.sybemex.jiffy.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.DriveServer;
import unnamed.DriveBackupManager;

import static com.sybemex.jiffy.Host.await;

@RunWith(RobolectricTestRunner.class)
public class BackupDriveTest extends CloudBackupFlow {
    @Test
    public void googleDriveOfASignedInAccountBacksUpAndRestores() throws Exception {
        DriveServer drive = new DriveServer(0).start();
        try {
            System.setProperty("jiffy.server.drive.url", drive.url());
            DriveServer.signIn(RuntimeEnvironment.getApplication(), "user@example.com",
                    "https://www.googleapis.com/auth/drive.file", "https://www.googleapis.com/auth/drive.appdata");
            chooseProvider(R.string.google_drive);
            await(() -> fragment.getViewModel().getProvider() instanceof DriveBackupManager);

            backUpAndRestore();
        } finally {
            drive.stop();
        }
    }
}
