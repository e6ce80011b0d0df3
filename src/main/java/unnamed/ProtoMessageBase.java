package unnamed;

/**
 * A protobuf-lite message (see LiteMessageBase) whose generated code registers its default
 * instance through registerDefault and names the method dispatch dispatchMethod or dispatch. A
 * message overrides one of dynamicMethod, dispatchMethod or dispatch; the others hand on to it.
 */
public abstract class ProtoMessageBase extends LiteMessageBase {
    public static void registerDefault(Class<?> type, ProtoMessageBase defaultInstance) {
        registerDefaultInstance(type, defaultInstance);
    }

    @Override
    public Object dynamicMethod(int method) {
        return dispatchMethod(method);
    }

    public Object dispatchMethod(int method) {
        return dispatch(method);
    }

    public Object dispatch(int method) {
        throw new UnsupportedOperationException(getClass().getName() + " answers no method " + method);
    }
}
