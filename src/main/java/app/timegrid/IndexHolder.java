/*
 * Immutable IndexedItem carrying one int index that is fixed at construction.
 */
package app.timegrid;

public final class IndexHolder implements IndexedItem {
    public final int index;

    public IndexHolder(int i) {
        index = i;
    }
}
