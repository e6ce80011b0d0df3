package settings;

import android.content.Context;

/**
 * Turns the automatic backup off when its local target may no longer be written: the backup
 * provider is set to "none".
 */
public final class StorageFallback {
    public final Context context;

    public StorageFallback(Context context) {
        this.context = context;
    }

    public final Object apply(Object ignored) {
        context.getSharedPreferences("BackupRestorePrefs", 0).edit().putString("provider", "none").apply();
        return null;
    }
}
