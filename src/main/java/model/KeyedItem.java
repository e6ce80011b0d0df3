package model;

/**
 * The item that the registry shows as a switch row, known by its key.
 */
public class KeyedItem extends app.projects.KeyedItem {
    public KeyedItem(String name) {
        super(name);
    }
}
