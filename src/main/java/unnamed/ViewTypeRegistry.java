package unnamed;

public interface ViewTypeRegistry {

    boolean hasType(Class clazz);

    ProtoInfo getType(Class clazz);
}
