package unnamed;

/** The field layout of a protobuf-lite message (see MessageLayout). */
public final class MessageSchemaInfo extends MessageLayout {
    public MessageSchemaInfo(Object defaultInstance, String info, Object[] objects) {
        super(defaultInstance, info, objects);
    }
}
