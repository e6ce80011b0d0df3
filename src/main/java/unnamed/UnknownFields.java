package unnamed;

import java.util.Arrays;

/**
 * The fields of a protobuf-lite message that its layout does not name: count entries, each a tag
 * (field number << 3 | wire type) and its value. EMPTY is the shared empty set that a message
 * starts with; create() makes a new set for a message that reads fields into it. isMutable turns
 * false once the message is built; memoizedSize is the encoded size, -1 until computed.
 */
public class UnknownFields {
    public static final UnknownFields EMPTY = new UnknownFields(0, new int[0], new Object[0]);

    public int count;
    public int[] tags;
    public Object[] values;
    public boolean isMutable = true;
    public int memoizedSize = -1;

    public UnknownFields(int count, int[] tags, Object[] values) {
        this.count = count;
        this.tags = tags;
        this.values = values;
    }

    public static UnknownFields create() {
        return new UnknownFields(0, new int[8], new Object[8]);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof UnknownFields)) {
            return false;
        }
        UnknownFields that = (UnknownFields) other;
        return this.count == that.count
                && Arrays.equals(Arrays.copyOf(this.tags, this.count), Arrays.copyOf(that.tags, that.count))
                && Arrays.equals(Arrays.copyOf(this.values, this.count), Arrays.copyOf(that.values, that.count));
    }

    @Override
    public int hashCode() {
        return 31 * (31 * (527 + this.count) + Arrays.hashCode(Arrays.copyOf(this.tags, this.count)))
                + Arrays.hashCode(Arrays.copyOf(this.values, this.count));
    }
}
