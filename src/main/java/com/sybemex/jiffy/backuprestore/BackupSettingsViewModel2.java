/*
 * Exposes the backup path preference to the settings UI. It creates a StringPreference for the
 * application and republishes that preference's own LiveData, so observers of pathLiveData watch
 * the same object the preference offers.
 */
package com.sybemex.jiffy.backuprestore;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import app.jiffy.util.StringPreference;

public final class BackupSettingsViewModel2 extends AndroidViewModel {
    public final StringPreference preferences;
    public final LiveData pathLiveData;

    public BackupSettingsViewModel2(Application application) {
        super(application);
        this.preferences = new StringPreference(application);
        this.pathLiveData = this.preferences.liveData;
    }
}
