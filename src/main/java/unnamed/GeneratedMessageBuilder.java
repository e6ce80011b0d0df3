package unnamed;

public final class GeneratedMessageBuilder extends ProtoWrapper {
    public GeneratedMessageBuilder(MessageData message) {
        super(message);
    }
}
