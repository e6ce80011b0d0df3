package unnamed;

/**
 * A protobuf-lite message (see LiteMessageBase) whose generated code names the method dispatch
 * and registers its default instance through registerDefault.
 */
public abstract class MessageData extends LiteMessageBase implements MessageLite2 {
    /** The fields read for this message that its layout does not name. */
    public UnknownFields unknownFields = UnknownFields.EMPTY;

    /** Calls a getter of a message, rethrowing what it throws unchecked. */
    public static Object invoke(java.lang.reflect.Method method, Object message, Object... args) {
        try {
            return method.invoke(message, args);
        } catch (IllegalAccessException e) {
            throw new RuntimeException("Couldn't use Java reflection to implement protocol message reflection.", e);
        } catch (java.lang.reflect.InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            if (cause instanceof Error) {
                throw (Error) cause;
            }
            throw new RuntimeException("Unexpected exception thrown by generated accessor method.", cause);
        }
    }

    public static void registerDefault(Class<?> type, MessageData defaultInstance) {
        registerDefaultInstance(type, defaultInstance);
    }

    /** A message overrides one of dynamicMethod, dispatch or invokeMethod; the others hand on to it. */
    public Object dispatch(int method) {
        return invokeMethod(method);
    }

    public Object invokeMethod(int method) {
        throw new UnsupportedOperationException(getClass().getName() + " answers no method " + method);
    }

    /** A new builder of this message (method 5). */
    public final Object createBuilder() {
        return dynamicMethod(5);
    }

    @Override
    public Object dynamicMethod(int method) {
        return dispatch(method);
    }
}
