/*
 * Answers protobuf-lite dispatch calls by method code with the registered default instance, a
 * builder, a fresh instance or the layout.
 */
package unnamed;

/** The protobuf-lite message of WorkTimeMessage's items; the first commit names none of its fields. */
public final class WorkTimeItem extends MessageData {
    private static final WorkTimeItem DEFAULT_INSTANCE = new WorkTimeItem();

    static {
        registerDefault(WorkTimeItem.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dispatch(int method) {
        // Codes are shifted down by one, so dispatch(4) lands on case 3 and returns a new item.
        // Code 2 and unknown codes return null.
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new MessageLayout(DEFAULT_INSTANCE, "", new Object[0]);
            case 3:
                return new WorkTimeItem();
            case 4:
                return new ProtoBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
