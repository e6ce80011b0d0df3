package unnamed;

/** The field layout of a protobuf-lite message (see MessageLayout). */
public final class RawMessageInfo extends MessageLayout {
    public RawMessageInfo(Object defaultInstance, String info, Object[] objects) {
        super(defaultInstance, info, objects);
    }
}
