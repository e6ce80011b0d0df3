/*
 * Message with a bit field and two boolean flags whose shared default instance is registered with
 * MessageData when the class loads. dispatch answers numbered requests with a new instance, a
 * ProtoDefault wrapper, the default instance, a RawProtoInfo or byte 1.
 */
package unnamed;

public final class ProtoMessage3 extends MessageData {
    private int bitField0;

    private boolean flagA;
    private boolean flagB;

    private static final ProtoMessage3 DEFAULT_INSTANCE;

    static {
        DEFAULT_INSTANCE = new ProtoMessage3();
        MessageData.registerDefault(ProtoMessage3.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dispatch(int i) {
        // Requests are numbered from 1, so request 1 lands on case 0.
        switch (i - 1) {
            case 2 :
                Object[] objects = new Object[]{"", "", ""};
                ProtoMessage3 defaultInstance = ProtoMessage3.DEFAULT_INSTANCE;
                return new RawProtoInfo(defaultInstance, "", objects);
            case 5 :
                return DEFAULT_INSTANCE;
            case 4 :
                return new ProtoDefault(DEFAULT_INSTANCE);
            case 3 :
                return new ProtoMessage3();
            case 0 :
                return (byte) 1;
        }
        // Any other request number throws a NullPointerException.
        throw null;
    }
}
