package unnamed;

/**
 * An immutable run of bytes, as a protobuf-lite message holds a bytes field (see SizedBytes). Two
 * sequences are equal when they hold the same bytes; EMPTY holds none.
 */
public abstract class ByteSequence implements MessageField {
    public static final ByteSequence EMPTY = new LiteralByteSequence(new byte[0]);

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ByteSequence)) {
            return false;
        }
        ByteSequence that = (ByteSequence) other;
        if (size() != that.size()) {
            return false;
        }
        for (int i = 0; i < size(); i++) {
            if (byteAt(i) != that.byteAt(i)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int hash = size();
        for (int i = 0; i < size(); i++) {
            hash = hash * 31 + byteAt(i);
        }
        return hash;
    }
}
