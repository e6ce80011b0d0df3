package unnamed;

/** A protobuf-lite message (MessageData implements it): dynamicMethod(6) is its default instance. */
public interface MessageLite2 {
    Object dynamicMethod(int method);
}
