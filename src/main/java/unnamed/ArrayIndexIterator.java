/*
 * Iterates over a source by position, with kind choosing the source type and what each step
 * yields. Kind 1 yields each character of a StringValue as a one-character StringValue. Kind 0
 * yields the index strings "0", "1", … up to the StringValue's length. Any other kind yields the
 * elements of an IndexedSequence. hasNext and next share the cursor i, and next advances it by one
 * after each successful read.
 */
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class ArrayIndexIterator implements Iterator {
    public final byte kind;
    public final Object source;
    /**
     * Next position to read; starts at 0 and only ever grows by one, inside next.
     */
    public int i;

    public ArrayIndexIterator(Object object, byte b) {
        this.kind = b;
        this.source = object;
        this.i = 0;
    }

    @Override
    public final boolean hasNext() {
        switch (this.kind) {
            default: {
                return this.i < ((IndexedSequence)this.source).size();
            }
            case 1: {
                return this.i < ((StringValue)this.source).value.length();
            }
            case 0:
        }
        // Kind 0 falls through to here and, like kind 1, is bounded by the string's length.
        return this.i < ((StringValue)this.source).value.length();
    }

    @Override
    public final Object next() {
        switch (this.kind) {
            default: {
                int i = this.i;
                IndexedSequence sequence = (IndexedSequence)this.source;
                if (i >= sequence.size()) {
                    int index = this.i;
                    // Kinds other than 0 and 1 report the failing index in the
                    // NoSuchElementException message.
                    throw new NoSuchElementException(StringHelper.concat("Out of bounds index: ", index));
                }
                this.i = i + 1;
                return sequence.get(i);
            }
            case 1: {
                int i = this.i;
                String text = ((StringValue)this.source).value;
                if (i < text.length()) {
                    this.i = i + 1;
                    return new StringValue(String.valueOf(text.charAt(i)));
                }
                // Past the end, Checks.noSuchElement is called; the null return is reached only if
                // that call returns.
                Checks.noSuchElement();
                return null;
            }
            case 0:
        }
        int i = this.i;
        if (i < ((StringValue)this.source).value.length()) {
            this.i = i + 1;
            // Kind 0 yields the position, not the character: for the string "ab" it yields "0"
            // then "1", where kind 1 would yield "a" then "b".
            return new StringValue(String.valueOf(i));
        }
        Checks.noSuchElement();
        return null;
    }
}
