package unnamed;

/** The field layout of a protobuf-lite message (see MessageLayout). */
public final class SchemaInfo extends MessageLayout {
    public SchemaInfo(Object defaultInstance, String info, Object[] objects) {
        super(defaultInstance, info, objects);
    }
}
