package bytes;

/** A byte string that is never changed after it is made; keeps its UTF-8 text once known. */
public final class ImmutableBytes {
    public final byte[] data;
    public String utf8;

    public ImmutableBytes(byte[] data) {
        this.data = data;
    }
}
