package unnamed;

public final class LabelHolder extends MessageLiteBuilder {
    public LabelHolder(/* GeneratedMessage */ Object generatedMessage) { // protobuf-lite GeneratedMessageLite; no served counterpart
        super(generatedMessage);
    }

    public String getLabel() {
        // Copies Firebase measurement's protobuf-lite internals (LabelMessage), which no served library exposes.
        throw new UnsupportedOperationException("protobuf-lite LabelMessage internals");
        /*
        return (((LabelMessage)this.instance).getLabel());
        */
    }
}
