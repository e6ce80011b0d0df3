package app.projects;

/**
 * A list row's model that answers a long press by showing the item's details.
 */
public interface ItemActionListener {
    void onDetails();

    /** A tap on the row opens the item. */
    void onOpen();

    /** The expand icon shows or hides the item's children. */
    void toggleExpanded();

    /** The edit icon opens the item's editor. */
    void onEdit();
}
