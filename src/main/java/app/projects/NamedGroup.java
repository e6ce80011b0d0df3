package app.projects;

/**
 * A card around its children, known by its name (which may be null).
 */
public final class NamedGroup extends KeyedItem {
    public NamedGroup(String name) {
        super(name);
    }
}
