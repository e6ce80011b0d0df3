package unnamed;

/** The builder of a protobuf-lite message that has no setters of its own. */
public final class ProtoBuilder extends MessageLiteBuilder {
    public ProtoBuilder(LiteMessageBase defaultInstance) {
        super(defaultInstance);
    }
}
