package unnamed;

import java.util.List;

/**
 * A list of values that ImmutableListView shows without letting it be changed.
 */
public final class ListData {
    public final List items;

    public ListData(List items) {
        this.items = items;
    }

    public final Object get(int index) {
        return this.items.get(index);
    }

    public final int size() {
        return this.items.size();
    }
}
