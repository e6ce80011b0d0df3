/*
 * Holds an app's package name, version name and build version, with equality, hashing and a debug
 * string. The device manufacturer from Build is added to the hash and the string, and it is the
 * same for every instance on one device.
 */
package unnamed;

import android.os.Build;

public final class AndroidApplicationInfo {
  public final String packageName;
  public final String versionName;
  public final String appBuildVersion;

  public AndroidApplicationInfo(
      String packageName,
      String versionName,
      String appBuildVersion) {
    super();
    this.packageName = packageName;
    this.versionName = versionName;
    this.appBuildVersion = appBuildVersion;
  }

  @Override
  public boolean equals(Object object) {
    // packageName and versionName are compared with equals, so they must be non-null on this
    // instance; appBuildVersion goes through MiscHelpers.equal.
    if (this != object) {
      return
          object instanceof AndroidApplicationInfo
          && this.packageName.equals(
              ((AndroidApplicationInfo)object).packageName)
          && this.versionName.equals(
              ((AndroidApplicationInfo)object).versionName)
          && MiscHelpers.equal(this.appBuildVersion,
              ((AndroidApplicationInfo)object).appBuildVersion)
          && MiscHelpers.equal(Build.MANUFACTURER,
              Build.MANUFACTURER);
    } else
      return true;
  }

  @Override
  public int hashCode() {
    // Starts from the package hash times 31, then mixes in the version name and the build version
    // with multiplier 31 each.
    int hash = packageName.hashCode() * 31;
    hash = HashHelpers.mix(versionName, hash, 31);
    hash = HashHelpers.mix(appBuildVersion, hash, 31);
    return Build.MANUFACTURER.hashCode() + hash;
  }

  @Override
  public String toString() {
    return "AndroidApplicationInfo" + "(packageName=" + this.packageName + ", versionName=" + this.versionName + ", appBuildVersion=" + this.appBuildVersion + ", deviceManufacturer=" + Build.MANUFACTURER
        + ")";
  }
}
