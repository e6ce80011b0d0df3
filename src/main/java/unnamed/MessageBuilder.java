package unnamed;

/**
 * Binds the base builder to a DefaultMessage and adds no behavior.
 */
public final class MessageBuilder extends MessageLiteBuilder {
   public MessageBuilder(DefaultMessage message) {
      super(message);
   }
}
