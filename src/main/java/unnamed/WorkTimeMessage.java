/*
 * Message type with a name, a flag and a list of WorkTimeItem entries, built on MessageData. A
 * single default instance is created and registered at class load. The base class calls
 * dynamicMethod with an operation number to get the default instance, a new message, a builder or
 * schema info. New messages start with an empty name and an empty item list.
 */
package unnamed;

public final class WorkTimeMessage extends MessageData {

    private static final WorkTimeMessage DEFAULT_INSTANCE;
    private int bitField0;
    private String name;
    private boolean flag;
    private ImmutableList items;

    public static WorkTimeMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Setting bit 2 of bitField0 records that the flag was set, even when it is set to false.
     */
    public static void setFlag(WorkTimeMessage message, boolean bool) {
        message.bitField0 |= 2;
        message.flag = bool;
    }

    static {
        WorkTimeMessage workTimeMessage = new WorkTimeMessage();
        DEFAULT_INSTANCE = workTimeMessage;
        registerDefaultInstance(WorkTimeMessage.class, workTimeMessage);
    }

    public WorkTimeMessage() {
        items = ProtoArrayList.EMPTY;
        name = "";
    }

    @Override
    public final Object dynamicMethod(int i5) {
        byte b = 1;
        // Operation numbers are offset by one: 1 returns the byte 1, 3 the schema info, 4 a new
        // message, 5 a builder and 6 the default instance; any other number throws.
        switch (i5 - 1) {
            case 0:
                return b;
            case 2:
                Object[] objArr = new Object[] { "", "", WorkTimeItem.class, "", "" };
                WorkTimeMessage defaultInstance = DEFAULT_INSTANCE;
                return new RawProtoInfo(defaultInstance, "", objArr);
            case 3:
                return new WorkTimeMessage();
            case 4:
                return new MessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                throw null;
        }
    }
}
