package unnamed;

/**
 * Passes the message straight to MessageLiteBuilder and adds no behavior.
 */
public final class RequestWrapper extends MessageLiteBuilder {
  public RequestWrapper(Object message) { // a protobuf-lite message (fw3); no served counterpart
    super(message);
  }
}
