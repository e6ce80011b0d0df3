/*
 * Holds a long value and two strings, each with a presence bit in bitField0 (1 value, 2 label, 4
 * tag) that its static setter sets; dynamicMethod answers protobuf-lite requests by the method
 * number minus one.
 */
package unnamed;

/** A protobuf-lite message of a value, a label and a tag; ValueBuilder builds it. */
public final class ProtoMessage extends GeneratedMessage {
    private static final ProtoMessage DEFAULT_INSTANCE = new ProtoMessage();

    static {
        registerDefaultInstance(ProtoMessage.class, DEFAULT_INSTANCE);
    }

    private int bitField0;
    private long value;
    private String label = "";
    private String tag = "";

    public static void setValue(ProtoMessage message, long value) {
        message.bitField0 |= 1;
        message.value = value;
    }

    public static void setLabel(ProtoMessage message, String label) {
        // Calling getClass makes a null label throw NullPointerException before its presence bit
        // is set.
        label.getClass();
        message.bitField0 |= 2;
        message.label = label;
    }

    public static void setTag(ProtoMessage message, String tag) {
        // A null tag throws here in the same way, leaving bit 4 unset.
        tag.getClass();
        message.bitField0 |= 4;
        message.tag = tag;
    }

    @Override
    public final Object dynamicMethod(int method) {
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 2:
                // The field names are listed in the order bitField0, value, label, tag, the same
                // order as their declarations.
                return new MessageLayout(DEFAULT_INSTANCE, "", new Object[]{"bitField0", "value", "label", "tag"});
            case 3:
                return new ProtoMessage();
            case 4:
                return new ValueBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
