/*
 * Protobuf-lite message with no fields. Its default instance is registered when the class loads,
 * and dispatch answers the message's method codes.
 */
package unnamed;

/** The protobuf-lite message of ItemListMessage's items; the first commit names none of its fields. */
public final class ListItemMessage extends ProtoMessageBase {
    private static final ListItemMessage DEFAULT_INSTANCE = new ListItemMessage();

    static {
        registerDefault(ListItemMessage.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dispatch(int method) {
        // Subtracting one maps codes 1 to 6 onto cases 0 to 5. Code 2 (case 1) and unknown codes
        // fall through to null.
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new MessageLayout(DEFAULT_INSTANCE, "", new Object[0]);
            case 3:
                return new ListItemMessage();
            case 4:
                return new ProtoBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
