package unnamed;

import android.content.Context;

/**
 * Picks the backup manager for a provider name as stored in the backup settings.
 */
public final class BackupManagerFactory {
    private BackupManagerFactory() {
    }

    public static BackupManagerBase create(Context context) {
        return create(context, new BackupSettings(context).getProvider());
    }

    /**
     * Unknown names, "none" and the "null" written by the disable option give a NullBackupManager.
     */
    public static BackupManagerBase create(Context context, String provider) {
        switch (provider) {
            case "sdcard":
                return new BackupStorageImpl(context);
            case "googledrive":
            case "googledrive2":
            case "googleDrive":
                return new DriveBackupManager(context);
            case "dropbox":
                return new DropboxBackupStorage(context);
            default:
                return new NullBackupManager();
        }
    }

    /** The provider name that create(context, name) turns into this manager; "none" for no provider. */
    public static String nameOf(BackupManagerBase manager) {
        if (manager instanceof BackupStorageImpl) {
            return "sdcard";
        }
        if (manager instanceof DriveBackupManager) {
            return "googleDrive";
        }
        return manager instanceof DropboxBackupStorage ? "dropbox" : "none";
    }

    public static String describe(BackupManagerBase manager) {
        return manager.getClass().getSimpleName();
    }

    /**
     * Emits true once the manager lists its backups and false when it refuses (for example while
     * it is not authorised). The check runs off the main thread.
     */
    public static androidx.lifecycle.LiveData stateOf(final BackupManagerBase manager) {
        final androidx.lifecycle.MutableLiveData state = new androidx.lifecycle.MutableLiveData();
        tasks.TaskQueue.BACKGROUND.execute(() -> {
            boolean usable;
            try {
                manager.listBackups();
                usable = true;
            } catch (Exception e) {
                usable = false;
            }
            state.postValue(usable);
        });
        return state;
    }
}
