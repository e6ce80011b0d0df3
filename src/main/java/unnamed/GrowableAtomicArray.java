/*
 * Index-addressed store over an AtomicReferenceArray that is replaced by a larger copy when a
 * write lands past its end. Reads past the end give null instead of throwing.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceArray;

public final class GrowableAtomicArray {
    private volatile AtomicReferenceArray<Object> array;

    public GrowableAtomicArray(int capacity) {
        array = new AtomicReferenceArray<>(capacity);
    }

    public final int length() {
        return array.length();
    }

    public final Object get(int index) {
        // The field is read once, so the bound check and the element read use the same array.
        AtomicReferenceArray<Object> arr = array;
        return index < arr.length() ? arr.get(index) : null;
    }

    public final void set(int index, Object element) {
        AtomicReferenceArray<Object> oldArr = array;
        int oldLength = oldArr.length();

        if (index < oldLength) {
            oldArr.set(index, element);
            return;
        }

        // Grow to at least double the current size
        int minSize = index + 1;
        // Example: length 4 and index 5 give minSize 6, below 8, so the new length is 8. Index 20
        // gives 21.
        int newLength = minSize < oldLength << 1 ? oldLength << 1 : minSize;
        AtomicReferenceArray<Object> newArr = new AtomicReferenceArray<>(newLength);

        for (int i = 0; i < oldLength; i++) {
            newArr.set(i, oldArr.get(i));
        }

        newArr.set(index, element);

        array = newArr;
    }
}
