package unnamed;

/** How the protobuf-lite runtime makes, freezes, sizes, compares and merges one message type. */
public interface MessageSchema {
    Object newInstance();

    void makeImmutable(Object message);

    boolean isInitialized(Object message);

    void writeTo(Object message, TypedWrapper writer);

    int getSerializedSize(Object message);

    int messageHashCode(GeneratedMessage message);

    void mergeFrom(Object message, byte[] buffer, int position, int limit, PooledValue context);

    boolean messageEquals(GeneratedMessage first, GeneratedMessage second);

    void mergeMessages(GeneratedMessage target, GeneratedMessage source);
}
