/*
 * Answers protobuf-lite dispatch calls for a message with no fields. The method number minus one
 * picks the reply: method 3 gives an empty field layout, 4 a new instance, 5 a builder and 6 the
 * shared default.
 */
package unnamed;

/** The protobuf-lite message of ProtoRecord's detail field; the first commit names none of its fields. */
public final class ProtoDetail extends ProtoMessageBase {
    private static final ProtoDetail DEFAULT_INSTANCE = new ProtoDetail();

    static {
        registerDefault(ProtoDetail.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dispatch(int method) {
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new MessageLayout(DEFAULT_INSTANCE, "", new Object[0]);
            case 3:
                return new ProtoDetail();
            case 4:
                return new ProtoBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
