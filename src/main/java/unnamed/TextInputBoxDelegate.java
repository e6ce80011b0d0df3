package unnamed;

/**
 * Builder over the given prototype; it adds nothing to MessageLiteBuilder.
 */
public final class TextInputBoxDelegate extends MessageLiteBuilder {
    public TextInputBoxDelegate(ProtoMessage prototype) {
        super(prototype);
    }
}
