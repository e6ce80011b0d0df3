package unnamed;

/** The encoded bytes of a message kept as an unknown field (ByteSequence is one). */
public interface MessageField extends SizedBytes {
}
