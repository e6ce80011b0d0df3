/*
 * Parcelable record of a named rollout with an int and a long version and a fully-rolled-out flag.
 * Equality, hashing, text and the parcel all use the resolved version from getVersion rather than
 * the raw long field.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.Objects;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import java.util.Arrays;

public final class RolloutInfo extends AbstractSafeParcelable {

  public static final Parcelable.Creator<RolloutInfo> CREATOR = new ParcelCreator2((byte) 24);

  public final String name;
  public final int intVersion;
  public final boolean fullyRolledOut;
  public final long longVersion;

  public RolloutInfo(long longVersion, String name) {
    // This form has no int version (-1) and is not fully rolled out, so getVersion returns the
    // given long unless that is -1.
    this(name, -1, longVersion, false);
  }

  public RolloutInfo(String name, int version, long longVersion, boolean fullyRolledOut) {
    this.name = name;
    this.intVersion = version;
    this.longVersion = longVersion;
    this.fullyRolledOut = fullyRolledOut;
  }

  /** Returns the long version, or the int version when the long one is unset (-1). */
  public final long getVersion() {
    return longVersion == -1 ? intVersion : longVersion;
  }

  @Override
  public boolean equals(Object other) {
    if (other instanceof RolloutInfo) {
      RolloutInfo that = (RolloutInfo) other;
      // Versions are compared after resolution, so int 5 with long -1 equals int 0 with long 5.
      return BaseTimeTreeView.objectsEqual(name, that.name) &&
          getVersion() == that.getVersion() &&
          fullyRolledOut == that.fullyRolledOut;
    }
    return false;
  }

  @Override
  public int hashCode() {
    return Arrays.hashCode(new Object[] {name, getVersion(), fullyRolledOut});
  }

  @Override
  public String toString() {
    return Objects.toStringHelper(this).add("name", name).add("version", getVersion())
        .add("is_fully_rolled_out", fullyRolledOut).toString();
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    int start = SafeParcelWriter.beginObjectHeader(parcel);
    SafeParcelWriter.writeString(parcel, 1, name, false);
    // Each field gets an id and size header: 4 bytes for the int and the boolean, 8 for the long.
    ParcelWriter.writeHeader(parcel, 2, 4);
    parcel.writeInt(intVersion);
    // Field 3 carries the resolved version, so a longVersion of -1 is written as the int version.
    long version = getVersion();
    ParcelWriter.writeHeader(parcel, 3, 8);
    parcel.writeLong(version);
    ParcelWriter.writeHeader(parcel, 4, 4);
    parcel.writeInt(fullyRolledOut ? 1 : 0);
    SafeParcelWriter.finishObjectHeader(parcel, start);
  }
}
