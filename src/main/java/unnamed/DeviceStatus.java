package unnamed;

public final class DeviceStatus extends StatusBase {
  public final Double batteryLevel;
  public final int batteryVelocity;
  public final boolean proximityOn;
  public final int orientation;
  public final long ramUsed;
  public final long diskUsed;

  public DeviceStatus(
      Double batteryLevel,
      int batteryVelocity,
      boolean proximityOn,
      int orientation,
      long ramUsed,
      long diskUsed
  ) {
    this.batteryLevel = batteryLevel;
    this.batteryVelocity = batteryVelocity;
    this.proximityOn = proximityOn;
    this.orientation = orientation;
    this.ramUsed = ramUsed;
    this.diskUsed = diskUsed;
  }

  @Override
  public String toString() {
    return "Device{"
             + "batteryLevel=" + batteryLevel
             + ", batteryVelocity=" + batteryVelocity
             + ", proximityOn=" + proximityOn
             + ", orientation=" + orientation
             + ", ramUsed=" + ramUsed
             + ", diskUsed=" + diskUsed
             + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof DeviceStatus) {
      DeviceStatus that = (DeviceStatus) o;
      // batteryLevel may be null and is compared null-safely. The other fields are compared by
      // value.
      return (this.batteryLevel == null ? that.batteryLevel == null : this.batteryLevel.equals(that.batteryLevel))
          && this.batteryVelocity == that.batteryVelocity
          && this.proximityOn == that.proximityOn
          && this.orientation == that.orientation
          && this.ramUsed == that.ramUsed
          && this.diskUsed == that.diskUsed;
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= (batteryLevel == null) ? 0 : batteryLevel.hashCode();
    h$ *= 1000003;
    h$ ^= batteryVelocity;
    h$ *= 1000003;
    // 1231 and 1237 are the values Boolean.hashCode uses for true and false.
    h$ ^= proximityOn ? 1231 : 1237;
    h$ *= 1000003;
    h$ ^= orientation;
    h$ *= 1000003;
    // This folds the long the way Long.hashCode does, and the compound xor narrows the result to
    // int. Example: 1L << 32 gives 1 ^ (1L << 32), whose low 32 bits are 1.
    h$ ^= (ramUsed >>> 32) ^ ramUsed;
    h$ *= 1000003;
    h$ ^= (diskUsed >>> 32) ^ diskUsed;
    return h$;
  }
}
