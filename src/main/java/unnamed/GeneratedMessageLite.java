package unnamed;

/**
 * A protobuf-lite message (see LiteMessageBase) whose generated code names its base
 * GeneratedMessageLite; it answers dynamicMethod(method) like every LiteMessageBase.
 */
public abstract class GeneratedMessageLite extends LiteMessageBase {
}
