/*
 * An abstract read-only collection: every mutator throws UnsupportedOperationException, and both
 * toArray forms copy elements through subclass hooks, either as a slice of a backing array or
 * through copyInto.
 */
package unnamed;

import java.io.Serializable;
import java.lang.reflect.Array;
import java.util.AbstractCollection;
import java.util.Arrays;
import java.util.Collection;

public abstract class FixedArrayCollection extends AbstractCollection<Object> implements Serializable {

    /**
     * Shared zero-length array, so toArray() always takes the too-small branch and gets a new
     * array of exactly size() elements.
     */
    public static final Object[] EMPTY_ARRAY;

    static {
        EMPTY_ARRAY = new Object[0];
    }

    @Override
    public final boolean add(Object obj) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean addAll(Collection collection) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void clear() {
        throw new UnsupportedOperationException();
    }

    public abstract Object[] getBackingArray();

    public abstract int getEnd();

    public int getOffset() {
        return 0;
    }

    public boolean isImmutable() {
        return true;
    }

    @Override
    public final boolean remove(Object obj) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean removeAll(Collection collection) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean retainAll(Collection collection) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final Object[] toArray(Object[] objArr) {
        // Throws NullPointerException on a null argument before any work is done.
        objArr.getClass();
        int size = size();
        int length = objArr.length;
        if (length < size) {
            // The backing slice from getOffset to getEnd is returned as is, so it must hold
            // exactly size() elements; e.g. offset 2 and end 5 give 3.
            Object[] backingArray = getBackingArray();
            if (backingArray != null) {
                return Arrays.copyOfRange(backingArray, getOffset(), getEnd(), objArr.getClass());
            }
            objArr = (Object[]) Array.newInstance(objArr.getClass().getComponentType(), size);
        } else if (length > size) {
            // A larger array gets a null just past the last element, as Collection.toArray
            // requires; e.g. size 3 and length 5 null out index 3 and leave 4 untouched.
            objArr[size] = null;
        }
        copyInto(objArr);
        return objArr;
    }

    @Override
    public final Object[] toArray() {
        return toArray(EMPTY_ARRAY);
    }

    /**
     * Writes the elements into an array that is at least size() long.
     */
    public abstract int copyInto(Object[] objArr);
}
