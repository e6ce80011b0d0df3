package flexbox.layout;

import java.util.List;

/**
 * A cursor over a list of values.
 */
public final class PositionCursor {

    /**
     * The position of the cursor in {@link #list}.
     */
    public int index;

    /**
     * The values which this cursor traverses.
     */
    public List list;

    /**
     * Returns whether there are any values to return from this cursor.
     */
    public final boolean hasNext() {
        // list must be assigned first. Once index reaches the size, this returns false.
        return index < list.size();
    }
}
