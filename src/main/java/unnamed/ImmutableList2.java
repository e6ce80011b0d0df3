package unnamed;

import java.util.AbstractList;
import java.util.RandomAccess;

import com.google.common.base.Preconditions;

/**
 * A list that is never changed after it is made (AbstractList refuses add, set and remove). A list
 * kept in an array tells its array and the range of it that it holds; subList is a view.
 */
public abstract class ImmutableList2 extends AbstractList implements RandomAccess {

    /** Whether this list shows only a part of a larger list. */
    public abstract boolean isPartialView();

    /** The array that holds the elements, or null when they aren't kept in one. */
    public Object[] internalArray() {
        return null;
    }

    /** The index in internalArray() of the first element. */
    public int startIndex() {
        throw new UnsupportedOperationException();
    }

    /** The index in internalArray() after the last element. */
    public int endIndex() {
        throw new UnsupportedOperationException();
    }

    @Override
    public ImmutableList2 subList(int fromIndex, int toIndex) {
        Preconditions.checkPositionIndexes(fromIndex, toIndex, size());
        int length = toIndex - fromIndex;
        if (length == size()) {
            return this;
        }
        return new SubListView(this, fromIndex, length);
    }
}
