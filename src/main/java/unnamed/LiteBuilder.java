package unnamed;

/** The builder of a LiteMessageBase message that has no setters of its own. */
public final class LiteBuilder extends MessageLiteBuilder {
    public LiteBuilder(Object defaultInstance) {
        super(defaultInstance);
    }
}
