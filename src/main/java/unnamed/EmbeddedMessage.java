/*
 * Answers protobuf-lite's dynamicMethod requests for a message with no fields. It registers one
 * shared default instance at class load, and it creates new messages and builders on request.
 */
package unnamed;

/** The protobuf-lite message of StringFieldsMessage's optional field; the first commit names none of its fields. */
public final class EmbeddedMessage extends GeneratedMessage {
    private static final EmbeddedMessage DEFAULT_INSTANCE = new EmbeddedMessage();

    static {
        registerDefaultInstance(EmbeddedMessage.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(int method) {
        // The request is shifted down by one. So 1 gives the initialized flag, 3 an empty layout,
        // 4 a new message, 5 a builder over the default, 6 the default, and 2 or anything else
        // gives null.
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new MessageLayout(DEFAULT_INSTANCE, "", new Object[0]);
            case 3:
                return new EmbeddedMessage();
            case 4:
                return new ProtoBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
