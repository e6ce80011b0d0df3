package app.timegrid;

/**
 * An item that stands for a position in the grid.
 */
public interface IndexedItem {
}
