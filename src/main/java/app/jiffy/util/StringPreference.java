package app.jiffy.util;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.lifecycle.MutableLiveData;

/**
 * The backup destination path, stored as unnamed.BackupSettings stores it (key "path" in
 * "BackupRestorePrefs"), with a LiveData that holds the current value.
 */
public final class StringPreference {
    public final MutableLiveData<String> liveData;

    public StringPreference(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("BackupRestorePrefs", 0);
        this.liveData = new MutableLiveData<>(prefs.getString("path", "none"));
    }
}
