package unnamed;

/** The field layout of a MessageData message (see MessageLayout). */
public final class RawProtoInfo extends MessageLayout {
    public RawProtoInfo(Object defaultInstance, String info, Object[] objects) {
        super(defaultInstance, info, objects);
    }
}
