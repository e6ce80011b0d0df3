/*
 * Shared encoder whose encode always throws the exception built by StringHelper.newException for
 * the given value.
 */
package unnamed;

public final class MessagingEventExtension implements Encoder {
    public static final MessagingEventExtension INSTANCE = new MessagingEventExtension();

    static {
        EncodedKey.of("messagingClientEventExtension");
    }

    @Override
    public final void encode(Object value, Object output) {
        throw StringHelper.newException(value);
    }
}
