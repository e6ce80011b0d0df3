package unnamed;

/**
 * Passes the message straight to MessageLiteBuilder and adds no behavior.
 */
public final class RequestWrapper extends MessageLiteBuilder {
  public RequestWrapper(fw3 message) {
    super(message);
  }
}
