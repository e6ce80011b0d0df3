/*
 * Builder for MessageData messages that adds nothing to MessageLiteBuilder.
 */
package unnamed;

public final class GeneratedMessageBuilder extends MessageLiteBuilder {
    public GeneratedMessageBuilder(MessageData message) {
        super(message);
    }
}
