/*
 * Makes the list held in a message field writable, with room for more elements. grow reads the
 * field through MemoryAccess, chooses a mutable replacement by list kind, writes it back and
 * returns the list callers should add to.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ListGrowthUtils extends ListFieldHandler {

    public static final Class UNMODIFIABLE_LIST_CLASS = Collections.unmodifiableList(Collections.emptyList()).getClass();

    public static List grow(int capacity, long messageField, Object message) {
        List list = (List) MemoryAccess.getObject(messageField, message);

        // An empty list is replaced by a fresh one of the requested capacity even if it was
        // already mutable, so nothing is copied.
        if (list.isEmpty()) {
            List protobufList = list instanceof LazyStrings
                    ? new LazyStringArray(capacity)
                    : (list instanceof NonBoxingCollection && list instanceof ProtoList)
                            ? ((ProtoList) list).mutableCopyWithCapacity(capacity)
                            : new ArrayList(capacity);
            MemoryAccess.putObject(messageField, message, protobufList);
            return protobufList;
        } else if (UNMODIFIABLE_LIST_CLASS.isAssignableFrom(list.getClass())) {
            // Read-only lists are copied with room for their elements plus capacity. For example,
            // 3 elements and capacity 5 give room for 8.
            ArrayList arrayList = new ArrayList(list.size() + capacity);
            arrayList.addAll(list);
            MemoryAccess.putObject(messageField, message, arrayList);
            return arrayList;
        } else if (list instanceof UnmodifiableLazyStrings) {
            LazyStringArray protobufList = new LazyStringArray(((UnmodifiableLazyStrings) list).wrapped.size() + capacity);
            protobufList.addAll((UnmodifiableLazyStrings) list);
            MemoryAccess.putObject(messageField, message, protobufList);
            return protobufList;
        } else if (list instanceof NonBoxingCollection && list instanceof ProtoList
                && !((AbstractProtoList) list).isMutable) {
            List copy = ((ProtoList) list).mutableCopyWithCapacity(list.size() + capacity);
            MemoryAccess.putObject(messageField, message, copy);
            return copy;
        } else {
            // Anything else is taken as already writable and returned unchanged.
            return list;
        }
    }

}
