package unnamed;

/** The unknown fields of a GeneratedMessage (see UnknownFields); EMPTY is shared and immutable. */
public final class UnknownFieldData extends UnknownFields {
    public static final UnknownFieldData EMPTY = new UnknownFieldData(0, new int[0], new Object[0]);

    static {
        EMPTY.isMutable = false;
    }

    public UnknownFieldData(int count, int[] tags, Object[] values) {
        super(count, tags, values);
    }

    public static UnknownFieldData create() {
        return new UnknownFieldData(0, new int[8], new Object[8]);
    }
}
