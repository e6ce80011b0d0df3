package app.helpers;

import android.content.Context;

import app.backup.BackupProvider;
import app.backup.EmptyBackupProvider;
import app.backup.LocalBackupProvider;

/**
 * Gives the backup provider chosen in the backup settings ("BackupRestorePrefs", key "provider"):
 * local storage for "sdcard", otherwise none.
 */
public final class SmartReminderHelper {

    public static BackupProvider getBackupProvider(Context context) {
        switch (context.getSharedPreferences("BackupRestorePrefs", 0).getString("provider", "none")) {
            case "sdcard":
                return new LocalBackupProvider(context);
            default:
                return new EmptyBackupProvider();
        }
    }

    public static String describeProvider(BackupProvider provider) {
        return provider.getClass().getSimpleName();
    }
}
