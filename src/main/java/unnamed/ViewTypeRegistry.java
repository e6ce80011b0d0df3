package unnamed;

// Copy of protobuf-lite's MessageInfoFactory; its MessageInfo (ProtoInfo) has no served counterpart.
public interface ViewTypeRegistry {

    boolean hasType(Class clazz);

    /* ProtoInfo */ Object getType(Class clazz);
}
