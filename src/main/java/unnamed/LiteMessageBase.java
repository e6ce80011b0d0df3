package unnamed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The base of this package's protobuf-lite messages (TimestampProto, OwnerProto). Each message
 * class registers its default instance when it loads, and answers dynamicMethod(method) for the
 * methods 1 to 6: whether it is initialized, memoizing that, its field layout (a MessageLayout),
 * a new instance, a new builder (a LiteBuilder) and its default instance.
 */
public abstract class LiteMessageBase {
    private static final Map<Class<?>, LiteMessageBase> DEFAULT_INSTANCES = new ConcurrentHashMap<>();

    public static void registerDefaultInstance(Class<?> type, LiteMessageBase defaultInstance) {
        DEFAULT_INSTANCES.put(type, defaultInstance);
    }

    public abstract Object dynamicMethod(int method);
}
