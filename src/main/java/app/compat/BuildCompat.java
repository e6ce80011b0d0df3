package app.compat;

import android.os.Build;

import java.util.Locale;

/**
 * Helper for checks that depend on the version of the platform.
 */
public abstract class BuildCompat {
  static {
    // Extension versions are queried only on API 30 and later.
    int sdk = Build.VERSION.SDK_INT;
    ExtensionVersions versions = ExtensionVersions.INSTANCE;
    if (sdk >= 30) {
      versions.get(30);
    }
    if (sdk >= 30) {
      versions.get(31);
    }
    if (sdk >= 30) {
      versions.get(33);
    }
    if (sdk >= 30) {
      versions.get(1000000);
    }
  }

  /**
   * Checks if the device is running on Android 13 or later, or on a preview build whose codename
   * sorts at or after "Tiramisu".
   */
  public static final boolean isAtLeastTiramisu() {
    // "REL" marks a release build, where only SDK_INT counts; a preview codename passes if it
    // sorts, case-insensitively, at or after "Tiramisu".
    return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
        || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S_V2
            && !"REL".equals(Build.VERSION.CODENAME)
            && Build.VERSION.CODENAME.toUpperCase(Locale.ROOT)
                .compareTo("Tiramisu".toUpperCase(Locale.ROOT)) >= 0);
  }
}
