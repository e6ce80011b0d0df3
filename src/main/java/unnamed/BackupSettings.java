/*
 * Stores the backup device name, path and provider in the "BackupRestorePrefs" preferences and
 * mirrors the name into an observable value for listeners. The first construction without a saved
 * name migrates older settings: the name comes from the shared app settings, falling back to the
 * device model, and the provider from the old "choosenProvider" key, after which both old keys are
 * removed. The path and provider getters return "none" when nothing is stored.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import com.sybemex.jiffy.JiffyApp;

import java.util.Objects;

public final class BackupSettings {
    public final Context context;
    public final SharedPreferences prefs;
    public final ObservableValue deviceName;

    public BackupSettings(Context context) {
        Objects.requireNonNull(context);
        // Keeps the application context so this settings object does not hold on to an activity.
        this.context = context.getApplicationContext();
        this.prefs = this.context.getSharedPreferences("BackupRestorePrefs", 0);
        this.deviceName = new ObservableValue();
        // Migration runs only while "name" is absent; setDeviceName writes that key, so later
        // constructions skip this block.
        if (!this.prefs.contains("name")) {
            String oldName = api.client.SettingsHelper.prefs.getString("backupDeviceName", null);
            if (oldName == null) {
                oldName = Build.MODEL;
            }
            setDeviceName(oldName);
            api.client.SettingsHelper.prefsEditor.remove("backupDeviceName").apply();
            // A missing old key yields the text "null", which then becomes the stored provider.
            String oldProvider = this.prefs.getString("choosenProvider", "null");
            Objects.requireNonNull(oldProvider);
            setProvider(oldProvider);
            this.prefs.edit().remove("choosenProvider").apply();
        }
        this.deviceName.setValue(this.prefs.getString("name", null));
    }

    public final String getPath() {
        String path = this.prefs.getString("path", "none");
        Objects.requireNonNull(path);
        return path;
    }

    public final String getProvider() {
        String provider = this.prefs.getString("provider", "none");
        Objects.requireNonNull(provider);
        return provider;
    }

    /**
     * The observable is updated right after apply queues the write, so observers see the new name
     * before the disk write finishes.
     */
    public final void setDeviceName(String str) {
        this.prefs.edit().putString("name", str).apply();
        this.deviceName.setValue(str);
    }

    /**
     * Each change to the path or provider is also reported as an analytics user property.
     */
    public final void setPath(String str) {
        this.prefs.edit().putString("path", str).apply();
        ServiceLocator.analytics().setUserProperty("backup_path", str);
    }

    /**
     * Changing the provider sets up the automatic backup again before the event is sent.
     */
    public final void setProvider(String str) {
        Objects.requireNonNull(str);
        this.prefs.edit().putString("provider", str).apply();
        JiffyApp app = DatabaseHolder.app;
        Context context = this.context;
        Objects.requireNonNull(context);
        DatabaseHolder.setupAutoBackup(context, true);
        ServiceLocator.analytics().setUserProperty("backup_provider", str);
    }
}
