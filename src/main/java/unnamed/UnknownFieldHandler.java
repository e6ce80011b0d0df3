package unnamed;

import java.util.Arrays;

/** Merges the unknown fields of two protobuf-lite messages: the source's entries follow the target's. */
public final class UnknownFieldHandler {
    public UnknownFieldData merge(UnknownFieldData target, UnknownFieldData source) {
        if (source.count == 0) {
            return target;
        }
        int count = target.count + source.count;
        int[] tags = Arrays.copyOf(target.tags, count);
        System.arraycopy(source.tags, 0, tags, target.count, source.count);
        Object[] values = Arrays.copyOf(target.values, count);
        System.arraycopy(source.values, 0, values, target.count, source.count);
        return new UnknownFieldData(count, tags, values);
    }
}
