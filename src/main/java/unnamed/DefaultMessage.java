package unnamed;

/** The base of the protobuf-lite messages that MessageBuilder's setters write: ValueMessage. */
public abstract class DefaultMessage extends GeneratedMessage {
}
