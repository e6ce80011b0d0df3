package app.jiffy.util;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.lifecycle.MutableLiveData;

/**
 * The backup destination path, stored as unnamed.BackupSettings stores it (key "path" in
 * "BackupRestorePrefs"), with a LiveData that holds the current value.
 */
public final class StringPreference {
    public final SharedPreferences prefs;
    public final MutableLiveData<String> liveData;

    public StringPreference(Context context) {
        this.prefs = context.getSharedPreferences("BackupRestorePrefs", 0);
        this.liveData = new MutableLiveData<>(prefs.getString("path", "none"));
    }

    public String getValue() {
        return prefs.getString("path", "none");
    }

    public void setValue(String value) {
        prefs.edit().putString("path", value).apply();
        liveData.postValue(value);
    }
}
