package unnamed;

/**
 * The protobuf-lite message that MessageBuilder2 builds; getInstance() is its default instance.
 * The first commit names none of its fields.
 */
public final class DefaultInstanceRegistry extends ProtobufMessage {
    private static final DefaultInstanceRegistry DEFAULT_INSTANCE = new DefaultInstanceRegistry();

    static {
        registerDefaultInstance(DefaultInstanceRegistry.class, DEFAULT_INSTANCE);
    }

    public static DefaultInstanceRegistry getInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(int method) {
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new MessageLayout(DEFAULT_INSTANCE, "", new Object[0]);
            case 3:
                return new DefaultInstanceRegistry();
            case 4:
                return new MessageBuilder2();
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
