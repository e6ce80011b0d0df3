package unnamed;

/**
 * A protobuf-lite message (see LiteMessageBase) whose generated code calls the method dispatch
 * create(method); it hands on to dynamicMethod.
 */
public abstract class ProtobufMessage extends LiteMessageBase {
    public Object create(int method) {
        return dynamicMethod(method);
    }
}
