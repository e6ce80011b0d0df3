package unnamed;

import android.content.Context;

import app.backup.EmptyBackupProvider;
import app.helpers.SmartReminderHelper;

public final class BackupUtils {
    /** True when a backup provider is chosen in the backup settings, so backups can run on their own. */
    public static boolean isAutoBackupSupported(Context context) {
        return !(SmartReminderHelper.getBackupProvider(context) instanceof EmptyBackupProvider);
    }
}
