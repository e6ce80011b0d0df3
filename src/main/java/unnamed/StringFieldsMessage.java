/*
 * Message type with two string fields and an embedded message field; its default instance is
 * registered with GeneratedMessage when the class loads, and dynamicMethod serves the runtime's
 * numbered requests.
 */
package unnamed;

public final class StringFieldsMessage extends
        GeneratedMessage {
    private static final StringFieldsMessage DEFAULT_INSTANCE = new StringFieldsMessage();

    public StringFieldsMessage(
    ) {
        // Both strings start empty rather than null, while the embedded message starts null.
        this.nameValue_ = "";
        this.valueValue_ = "";
    }

    private int bitField0;
    private String nameValue_;

    private String valueValue_;

    private EmbeddedMessage optionalField_;

    static {
        GeneratedMessage.registerDefaultInstance(StringFieldsMessage.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(int method) {
        // Request 1 gives the flag, 3 the schema, 4 a new message, 5 a builder and 6 the default;
        // request 2 and all others give null.
        switch (method - 1) {
            case 0: {
                return (byte) 1;
            }
            case 2: {
                Object[] objects = new Object[]{
                        "",
                        "",
                        "",
                        "",
                };
                String info =
                        "";
                return new MessageSchemaInfo(DEFAULT_INSTANCE, info, objects);
            }
            case 3: {
                return new StringFieldsMessage();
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
