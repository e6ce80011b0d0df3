package unnamed;

/** A repeated field of a protobuf-lite message (see ProtoArrayList; EMPTY is its shared empty list). */
public final class RepeatedFieldImpl extends ProtoArrayList {
}
