/*
 * Operating system kinds, each with a fixed numeric code that getCode returns.
 */
package unnamed;

public enum OsType implements NumberedEnum {
  UNKNOWN_OS(0),
  ANDROID(1),
  IOS(2),
  WEB(3);

  public final byte code;
  OsType(int code) {
    // Stored as a byte, which holds the codes 0 to 3 exactly.
    this.code = (byte) code;
  }

  @Override
  public final int getCode() {
    return code;
  }
}
