package unnamed;

/** The builder of a MessageData message that has no setters of its own. */
public final class ProtoDefault extends MessageLiteBuilder {
    public ProtoDefault(Object defaultInstance) {
        super(defaultInstance);
    }
}
