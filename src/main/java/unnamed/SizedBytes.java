package unnamed;

/**
 * A read-only run of bytes, as the protobuf text escapers read it (ByteString's size/byteAt).
 */
public interface SizedBytes {
    int size();

    byte byteAt(int index);
}
