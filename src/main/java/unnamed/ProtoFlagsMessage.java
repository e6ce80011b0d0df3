/*
 * Message type whose one default instance is registered with GeneratedMessage when the class
 * loads; dynamicMethod answers the runtime's numbered requests with the init flag, the schema, new
 * instances, builders or the default itself.
 */
package unnamed;

public final class ProtoFlagsMessage extends
        GeneratedMessage {
    private static final ProtoFlagsMessage DEFAULT_INSTANCE = new ProtoFlagsMessage();

    public ProtoFlagsMessage(
    ) {
        // New messages start with sort order 1 and an empty field-type list.
        this.sortOrder_ = 1;
        this.fieldTypes_ = ArrayItemList.EMPTY;
    }

    private int bitField0;
    private int sortOrder_;

    private ItemList2 fieldTypes_;

    static {
        GeneratedMessage.registerDefaultInstance(ProtoFlagsMessage.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(int method) {
        // After the shift, request 1 gives the flag, 3 the schema, 4 a new message, 5 a builder
        // and 6 the default; request 2 and all others give null.
        switch (method - 1) {
            case 0: {
                return (byte) 1;
            }
            case 2: {
                // The verifier and the TimestampProto class go to the schema along with the info
                // string.
                Object[] objects = new Object[]{
                        "",
                        "",
                        SortOrderVerifier.INSTANCE,
                        "",
                        TimestampProto.class,
                };
                String info =
                        "";
                return new MessageSchemaInfo(DEFAULT_INSTANCE, info, objects);
            }
            case 3: {
                return new ProtoFlagsMessage();
            }
            case 4: {
                return new MessageBuilder(DEFAULT_INSTANCE);
            }
            case 5: {
                return DEFAULT_INSTANCE;
            }
        }
        return null;
    }
}
