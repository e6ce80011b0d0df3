package components;

/**
 * One registry entry: items of exactly this class are shown by the holder that the factory
 * builds, over the given layout.
 */
public final class ComponentBinding {
    public final Class<?> type;
    public final ComponentFactory factory;
    public final int layoutId;

    public ComponentBinding(Class<?> type, ComponentFactory factory, int layoutId) {
        this.type = type;
        this.factory = factory;
        this.layoutId = layoutId;
    }
}
