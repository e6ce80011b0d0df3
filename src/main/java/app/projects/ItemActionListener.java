package app.projects;

/**
 * A list row's model that answers a long press by showing the item's details.
 */
public interface ItemActionListener {
    void onDetails();
}
