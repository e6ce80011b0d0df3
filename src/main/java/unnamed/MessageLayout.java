package unnamed;

/**
 * The field layout of a protobuf-lite message: its default instance, the encoded field info and
 * the objects (field names and types) that the info refers to.
 */
public class MessageLayout {
    public final Object defaultInstance;
    public final String info;
    public final Object[] objects;

    public MessageLayout(Object defaultInstance, String info, Object[] objects) {
        this.defaultInstance = defaultInstance;
        this.info = info;
        this.objects = objects;
    }
}
