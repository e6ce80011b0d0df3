package unnamed;

/**
 * Marks a list item as removed. The text form wraps the item's own text.
 */
public final class RemovedItem {

    public final ListItem item;

    public RemovedItem(final ListItem item) {
        this.item = item;
    }

    @Override
    public final String toString() {
        return "Removed[" + item + "]";
    }
}
