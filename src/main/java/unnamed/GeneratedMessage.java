package unnamed;

/**
 * A protobuf-lite message (see LiteMessageBase) whose generated code names its base
 * GeneratedMessage; it answers dynamicMethod(method) like every LiteMessageBase, and invokeMethod
 * hands on to it.
 */
public abstract class GeneratedMessage extends LiteMessageBase implements MessageLite {
    /** The fields read for this message that its layout does not name. */
    public UnknownFieldData unknownFields = UnknownFieldData.EMPTY;

    public Object invokeMethod(int method) {
        return dynamicMethod(method);
    }
}
