package unnamed;

/**
 * A repeated field of a protobuf-lite message (an ImmutableList, whose slice is the same copy):
 * mutableCopyWithCapacity makes a changeable copy with room for capacity elements.
 */
public interface ProtoList extends ImmutableList {
    ProtoList mutableCopyWithCapacity(int capacity);
}
