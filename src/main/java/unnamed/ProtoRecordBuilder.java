package unnamed;

/** The builder of ProtoRecord2, which has no setters of its own. */
public final class ProtoRecordBuilder extends MessageLiteBuilder {
    public ProtoRecordBuilder(ProtoRecord2 defaultInstance) {
        super(defaultInstance);
    }
}
