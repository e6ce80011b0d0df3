/*
 * A message whose invokeMethod answers numbered requests. Request 1 returns byte 1, and 3 returns
 * a schema description built from the default instance. Request 4 returns a new empty message, 5 a
 * builder over the default instance, and 6 the shared default instance. Request 2 and any other
 * number throw NullPointerException.
 */
package unnamed;

public final class ProtoOptionsMessage extends MessageData {

    private static final ProtoOptionsMessage DEFAULT_INSTANCE = new ProtoOptionsMessage();

    private int bitField0_;
    private int type_;
    private ProtoRecord2 options_;
    private boolean allowAlias_;
    private boolean deprecated_;
    private String description_ = "";
    private ProtoList optionDescriptor_ = EmptyProtoLists.EMPTY;
    private MessageList all_features = EmptyMessageLists.EMPTY;

    static {
        // Registers the default created on the line above; static initializers run in textual
        // order, so that instance already exists here.
        MessageData.registerDefault(ProtoOptionsMessage.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object invokeMethod(int method) {
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 1:
            default:
                throw null;
            case 3:
                return new ProtoOptionsMessage();
            case 4:
                return new ProtoBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 2:
                Object[] objects = new Object[]{"", "", "", FieldVerifiers.PRIMARY, "", FieldVerifiers.SECONDARY, "", RepeatedEntry.class, "", "", ""};
                ProtoOptionsMessage defaultInstance = DEFAULT_INSTANCE;
                return new RawProtoInfo(defaultInstance, "", objects);
        }
    }
}
