/*
 * Message class that registers one shared default instance and answers the base class's dispatch
 * requests for the method codes it handles.
 */
package unnamed;

public final class ProtoRecord extends ProtoMessageBase {
  private static final ProtoRecord DEFAULT_INSTANCE = new ProtoRecord();
  private int bitField;
  private String title = "";
  private String description = "";
  private ProtoList items = EmptyProtoList.EMPTY;
  private ProtoDetail detail;

  static {
    ProtoMessageBase.registerDefaultInstance(ProtoRecord.class, DEFAULT_INSTANCE);
  }

  public ProtoRecord() {
  }

  @Override
  public final Object dispatch(int i) {
    // After subtracting one, 0 returns byte 1, 2 a ProtoInfo over the default instance, 3 a fresh
    // record, 4 a builder and 5 the default instance; every other value returns null.
    int i2 = i - 1;
    if (i2 == 0) {
      return (byte) 1;
    }
    if (i2 == 2) {
      Object[] objArr = {"", "", "", "", ProtoMessage2.class, ""};
      ProtoRecord defaultInstance = DEFAULT_INSTANCE;
      return new ProtoInfo(defaultInstance, "", objArr);
    } else if (i2 == 3) {
      return new ProtoRecord();
    } else {
      if (i2 == 4) {
        return new ProtoBuilder(DEFAULT_INSTANCE);
      }
      if (i2 != 5) {
        return null;
      }
    }
    return DEFAULT_INSTANCE;
  }
}
