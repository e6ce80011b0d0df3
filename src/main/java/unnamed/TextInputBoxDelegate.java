package unnamed;

/**
 * Builder over the given prototype; it adds nothing to MessageLiteBuilder.
 */
public final class TextInputBoxDelegate extends MessageLiteBuilder {
    public TextInputBoxDelegate(Object prototype) { // a protobuf-lite message (ProtoMessage); no served counterpart
        super(prototype);
    }
}
