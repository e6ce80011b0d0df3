package unnamed;

/** A ByteSequence over its own byte array, which the caller hands over and no longer changes. */
public final class LiteralByteSequence extends ByteSequence {
    private final byte[] bytes;

    public LiteralByteSequence(byte[] bytes) {
        this.bytes = bytes;
    }

    @Override
    public int size() {
        return this.bytes.length;
    }

    @Override
    public byte byteAt(int index) {
        return this.bytes[index];
    }
}
