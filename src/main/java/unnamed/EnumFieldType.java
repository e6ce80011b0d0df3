package unnamed;

/** A repeated enum field of a protobuf-lite message: the enum numbers in a ProtoArrayList. */
public final class EnumFieldType extends ProtoArrayList {
    public static final EnumFieldType EMPTY = new EnumFieldType();

    static {
        EMPTY.makeImmutable();
    }
}
