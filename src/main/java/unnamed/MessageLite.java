package unnamed;

/** A protobuf-lite message (GeneratedMessage implements it; see MessageLite2). */
public interface MessageLite extends MessageLite2 {
}
