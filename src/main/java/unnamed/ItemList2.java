package unnamed;

/** A repeated field of a protobuf-lite message (see ProtoList). */
public interface ItemList2 extends ProtoList {
}
