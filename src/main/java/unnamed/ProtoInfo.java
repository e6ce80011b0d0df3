package unnamed;

/** The field layout of a protobuf-lite message (see MessageLayout). */
public final class ProtoInfo extends MessageLayout {
    public ProtoInfo(Object defaultInstance, String info, Object[] objects) {
        super(defaultInstance, info, objects);
    }
}
