package unnamed;

public final class LabelHolder extends MessageLiteBuilder {
    public LabelHolder(GeneratedMessage generatedMessage) {
        super(generatedMessage);
    }

    public String getLabel() {
        return (((LabelMessage)this.instance).getLabel());
    }
}
