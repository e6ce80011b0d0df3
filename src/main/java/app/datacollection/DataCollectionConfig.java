/*
 * Decides whether data collection is on for one named instance. A boolean saved in that name's own
 * preferences file wins. Otherwise the application's manifest meta-data entry with the same key
 * decides. When neither is present, the result is true.
 */
package app.datacollection;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import compat.PermissionUtils;
import compat.StorageContext;

/**
 * Lightweight configuration check for determining if the user toggled the data collection on/off.
 */
public final class DataCollectionConfig {

  private static final String DATA_COLLECTION_ENABLED_MANIFEST_NAME =
      "firebase_data_collection_default_enabled";
  public final boolean enabled;

  public DataCollectionConfig(Context context, String name) {
    Object lock = PermissionUtils.LOCK;
    boolean enabled;
    Context appContext = StorageContext.wrap(context);
    // The file name is the fixed prefix plus the instance name, so each name keeps its own
    // setting.
    String prefFileName = "com.google.firebase.common.prefs:" + name;
    SharedPreferences preferences = appContext.getSharedPreferences(prefFileName, 0);
    if (preferences.contains(DATA_COLLECTION_ENABLED_MANIFEST_NAME)) {
      enabled = preferences.getBoolean(DATA_COLLECTION_ENABLED_MANIFEST_NAME, true);
    } else {
      enabled = true;
      // Starts as true; a missing package or absent meta-data key leaves that default in place.
      try {
        PackageManager pm = appContext.getPackageManager();
        if (pm != null) {
          ApplicationInfo ai = pm.getApplicationInfo(appContext.getPackageName(), PackageManager.GET_META_DATA);
          if (ai != null && ai.metaData != null && ai.metaData.containsKey(DATA_COLLECTION_ENABLED_MANIFEST_NAME)) {
              enabled = ai.metaData.getBoolean(DATA_COLLECTION_ENABLED_MANIFEST_NAME);
          }
        }
      } catch (PackageManager.NameNotFoundException ignored) {}
    }

    this.enabled = enabled;
  }
}
